// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served by Maven
// Central; the real one asks Google's place service over the network): only the members this app
// calls. Text searches are answered from a small place directory kept here.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.google.android.libraries.places.api.net.SearchByTextResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Entry point: initialize with an API key, then create clients. */
public final class Places {

    private static final List<Place> DIRECTORY = Arrays.asList(
            place("ChIJiQnyVcZRqEcRY0xnhE77uyY", "Brandenburg Gate", "Pariser Platz, 10117 Berlin, Germany",
                    52.51627, 13.37770, "Berlin", "Mitte"),
            place("ChIJLU7jZClu5kcR4PcOOO6p3I0", "Eiffel Tower", "Champ de Mars, 5 Av. Anatole France, 75007 Paris, France",
                    48.85837, 2.29448, "Paris", "7th Arrondissement"),
            place("ChIJ2dGMjMMEdkgRqVqkuXQkj7c", "Big Ben", "London SW1A 0AA, United Kingdom",
                    51.50073, -0.12463, "London", "Westminster"),
            place("ChIJ4zGFAZpYwokRGUGph3Mf37k", "Central Park", "New York, NY, USA",
                    40.78286, -73.96535, "New York", "Manhattan"),
            place("ChIJ3S-JXmauEmsRUcIaWtf4MzE", "Sydney Opera House", "Bennelong Point, Sydney NSW 2000, Australia",
                    -33.85678, 151.21530, "Sydney", "Sydney CBD"));

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty");
        apiKey = key;
    }

    /** A client answering from the directory; the answers come on the main thread. */
    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        Handler main = new Handler(Looper.getMainLooper());
        return request -> {
            TaskCompletionSource<SearchByTextResponse> source = new TaskCompletionSource<>();
            main.post(() -> source.setResult(new SearchByTextResponse(search(request))));
            return source.getTask();
        };
    }

    /** Places whose name or address contains the text (any case), with only the requested fields. */
    private static List<Place> search(SearchByTextRequest request) {
        List<Place> out = new ArrayList<>();
        String text = request.getTextQuery().trim().toLowerCase(Locale.ROOT);
        for (Place p : DIRECTORY) {
            if (out.size() >= request.getMaxResultCount()) break;
            if (text.isEmpty() || !(p.getName() + " " + p.getAddress()).toLowerCase(Locale.ROOT).contains(text)) continue;
            out.add(p.only(request.getPlaceFields()));
        }
        return out;
    }

    private static Place place(String id, String name, String address, double lat, double lng, String locality,
                               String sublocality) {
        return new Place(id, name, address, new LatLng(lat, lng), Arrays.asList(
                new AddressComponent(sublocality, Arrays.asList("sublocality", "political")),
                new AddressComponent(locality, Arrays.asList("locality", "political"))));
    }
}
