package splashad;

/** Events of a splash ad: shown, each countdown tick, clicked, closed, dismissed, or no ad to show. */
public interface SplashAdListener {
    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onClick();

    void onClose();

    void onADDismissed();

    void onNoAD();
}
