// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.model.Bound): the
// box around a route.
package com.akexorcist.googledirection.model;

public class Bound {
    private final Coordination southwest;
    private final Coordination northeast;

    public Bound(Coordination southwest, Coordination northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public Coordination getSouthwestCoordination() {
        return southwest;
    }

    public Coordination getNortheastCoordination() {
        return northeast;
    }
}
