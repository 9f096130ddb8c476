/*
 * Groups four upload results: erorLog, loginLog, httpLog and zipLog. zipLog has no accessors and
 * is set only by the four-argument constructor.
 */
package com.pelmevex.app251437.entity;

public class UploadLogGroup {

    /**
     * The fields are package-private, so classes in this package can read zipLog directly even
     * though it has no getter.
     */
    UploadLogEntity erorLog;
    UploadLogEntity loginLog;
    UploadLogEntity httpLog;
    UploadLogEntity zipLog;

    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog, UploadLogEntity zipLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
        this.zipLog = zipLog;
    }

    public UploadLogEntity getErorLog() {
        return erorLog;
    }

    public UploadLogEntity getHttpLog() {
        return httpLog;
    }

    public UploadLogEntity getLoginLog() {
        return loginLog;
    }

    public void setErorLog(UploadLogEntity erorLog) {
        this.erorLog = erorLog;
    }

    public void setHttpLog(UploadLogEntity httpLog) {
        this.httpLog = httpLog;
    }

    public void setLoginLog(UploadLogEntity loginLog) {
        this.loginLog = loginLog;
    }

    /**
     * This three-argument form leaves zipLog null, so any code that reads it must allow for that.
     */
    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
    }
}
