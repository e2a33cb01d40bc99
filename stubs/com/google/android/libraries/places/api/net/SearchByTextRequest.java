// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by Maven
// Central; the real one asks Google's place service over the network): only the members this app
// calls. Text searches are answered from a small place directory kept here.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/** A text search: the text, the fields wanted of each place and how many places at most. */
public final class SearchByTextRequest {
    private final String textQuery;
    private final List<Place.Field> placeFields;
    private final int maxResultCount;

    private SearchByTextRequest(Builder builder) {
        textQuery = builder.textQuery;
        placeFields = builder.placeFields;
        maxResultCount = builder.maxResultCount;
    }

    public static Builder builder(String textQuery, List<Place.Field> placeFields) {
        return new Builder(textQuery, placeFields);
    }

    public String getTextQuery() {
        return textQuery;
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }

    public int getMaxResultCount() {
        return maxResultCount;
    }

    public static final class Builder {
        private final String textQuery;
        private final List<Place.Field> placeFields;
        /** The service's own limit. */
        private int maxResultCount = 20;

        private Builder(String textQuery, List<Place.Field> placeFields) {
            this.textQuery = textQuery;
            this.placeFields = placeFields;
        }

        public Builder setMaxResultCount(int maxResultCount) {
            this.maxResultCount = maxResultCount;
            return this;
        }

        public SearchByTextRequest build() {
            return new SearchByTextRequest(this);
        }
    }
}
