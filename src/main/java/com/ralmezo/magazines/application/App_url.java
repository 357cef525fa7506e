package com.ralmezo.magazines.application;

/**
 * Base address of the mobile API. Callers append "cmd=NAME&..." to it, so it ends where a query
 * parameter can follow. It is a setting: the system property "magazines.api.url" points it at the
 * API server on this machine.
 */
public class App_url {
    public static final String API_URL_SETTING = "magazines.api.url";

    public String mobileApiUrl() {
        return System.getProperty(API_URL_SETTING, "http://localhost:8080/mobileapi?");
    }
}
