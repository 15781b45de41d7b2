// Stand-in for the maker's monitoring SDK (com.tpmonitoring.metrics), under the obfuscated name its callers use:
// l_2 is the callback that receives the response text of a request (b(response); null when the request failed).
package com.tpmonitoring.metrics;

public interface l_2 {
    void b(String response);
}
