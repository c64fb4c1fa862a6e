/*
 * Receives a response string together with an integer id.
 */
package in.co.ixravik.targetgroup.FetchData;

public interface HttpCallback {
    void onResponse(String response, int id);
}
