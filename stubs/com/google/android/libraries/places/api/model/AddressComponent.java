// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by Maven
// Central; the real one asks Google's place service over the network): only the members this app
// calls. Text searches are answered from a small place directory kept here.
package com.google.android.libraries.places.api.model;

import java.util.List;

/** One part of an address (e.g. its locality) and its types. */
public final class AddressComponent {
    private final String name;
    private final List<String> types;

    public AddressComponent(String name, List<String> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public List<String> getTypes() {
        return types;
    }
}
