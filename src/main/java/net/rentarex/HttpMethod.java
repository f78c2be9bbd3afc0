/*
 * The request verbs; GetRequest, PostRequest and PutRequest each fix one, and ParamsRequest takes
 * any.
 */
package net.rentarex;

public enum HttpMethod {
    POST,
    GET,
    PUT
}
