// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.model.Route).
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {
    private final List<Leg> legList;
    private final Bound bound;

    public Route(List<Leg> legList, Bound bound) {
        this.legList = legList;
        this.bound = bound;
    }

    public List<Leg> getLegList() {
        return legList;
    }

    public Bound getBound() {
        return bound;
    }
}
