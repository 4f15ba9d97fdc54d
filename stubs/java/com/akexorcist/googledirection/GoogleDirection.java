// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.GoogleDirection): the
// Google Directions web service can't be reached here; the request answers with straight lines
// between origin, waypoints and destination (see request.DirectionRequest).
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionRequest;

public class GoogleDirection {

    public static DirectionRequest withServerKey(String apiKey) {
        return new DirectionRequest(apiKey);
    }
}
