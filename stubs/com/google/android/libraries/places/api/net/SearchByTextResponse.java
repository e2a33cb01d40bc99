// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by Maven
// Central; the real one asks Google's place service over the network): only the members this app
// calls. Text searches are answered from a small place directory kept here.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class SearchByTextResponse {
    private final List<Place> places;

    public SearchByTextResponse(List<Place> places) {
        this.places = places;
    }

    public List<Place> getPlaces() {
        return places;
    }
}
