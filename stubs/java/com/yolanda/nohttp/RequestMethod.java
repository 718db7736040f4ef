// Stand-in for the NoHttp 1.0 library: the HTTP methods a request can use.
package com.yolanda.nohttp;

/**
 * NoHttp also has PUT, DELETE, HEAD and others; only GET and POST here.
 */
public enum RequestMethod {
    GET,
    POST
}
