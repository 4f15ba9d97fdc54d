// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.DirectionCallback).
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {
    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
