package download;

/** Outcome of a file download: the saved file's path, or the path that could not be written. */
public interface DownloadListener {
    void onDownloadSuccess(String filePath);

    void onDownloadFailure(String filePath);
}
