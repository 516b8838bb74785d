/*
 * Declares one constant URL string; interface fields are implicitly static final.
 */
package com.example.leagues.module;

public interface Api {
    String LOGIN_URL = "https://www.service-host.example/app/";
}
