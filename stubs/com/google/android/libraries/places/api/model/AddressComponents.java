// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by Maven
// Central; the real one asks Google's place service over the network): only the members this app
// calls. Text searches are answered from a small place directory kept here.
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> list;

    AddressComponents(List<AddressComponent> list) {
        this.list = list;
    }

    public List<AddressComponent> asList() {
        return list;
    }
}
