// Stand-in for the Facebook SDK (not available here): the HTTP method of a Graph API request.
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
