// Stand-in for the Facebook SDK (not available here): the answer to a Graph API request. The app
// reads nothing from it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
