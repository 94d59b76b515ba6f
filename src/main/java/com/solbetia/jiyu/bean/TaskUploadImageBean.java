/*
 * Groups one image's local path string, its File and a separate uploaded URL string, set together
 * by constructor or one by one.
 */
package com.solbetia.jiyu.bean;

import java.io.File;

public class TaskUploadImageBean {

    private String localUrl;
    private File file;
    /**
     * Null after the no-argument constructor until setUploadedUrl runs; nothing here ties it to
     * localUrl or file.
     */
    private String uploadedUrl;

    public TaskUploadImageBean() {
    }

    public TaskUploadImageBean(String localUrl, File file, String uploadedUrl) {
        this.localUrl = localUrl;
        this.file = file;
        this.uploadedUrl = uploadedUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }
}
