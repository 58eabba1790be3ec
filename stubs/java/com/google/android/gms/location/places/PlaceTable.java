// Stand-in data for the Google Places API stand-in (see GeoDataApi), which cannot reach Google
// here: a small fixed table of well-known places, mostly around Singapore (the app's default map
// centre is 1.29027, 103.851959), with a few in neighbouring countries so the country filter
// matters. Coordinates are approximate.
package com.google.android.gms.location.places;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class PlaceTable {

    /**
     * Lookups answer only from these entries, and list order sets the order of predictions within
     * each match group in GeoDataApi and which ones survive its cap of five.
     */
    static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("stub-sg-raffles-place", "Raffles Place", "Downtown Core, Singapore", "SG", 1.2840, 103.8514),
            new Place("stub-sg-city-hall", "City Hall", "North Bridge Road, Singapore", "SG", 1.2932, 103.8520),
            new Place("stub-sg-clarke-quay", "Clarke Quay", "River Valley Road, Singapore", "SG", 1.2906, 103.8465),
            new Place("stub-sg-marina-bay-sands", "Marina Bay Sands", "Bayfront Avenue, Singapore", "SG", 1.2834, 103.8607),
            new Place("stub-sg-gardens-by-the-bay", "Gardens by the Bay", "Marina Gardens Drive, Singapore", "SG", 1.2816, 103.8636),
            new Place("stub-sg-chinatown", "Chinatown", "Pagoda Street, Singapore", "SG", 1.2838, 103.8436),
            new Place("stub-sg-bugis-junction", "Bugis Junction", "Victoria Street, Singapore", "SG", 1.2993, 103.8555),
            new Place("stub-sg-little-india", "Little India", "Serangoon Road, Singapore", "SG", 1.3067, 103.8497),
            new Place("stub-sg-orchard-road", "Orchard Road", "Orchard, Singapore", "SG", 1.3040, 103.8318),
            new Place("stub-sg-botanic-gardens", "Singapore Botanic Gardens", "Cluny Road, Singapore", "SG", 1.3138, 103.8159),
            new Place("stub-sg-vivocity", "VivoCity", "HarbourFront Walk, Singapore", "SG", 1.2644, 103.8223),
            new Place("stub-sg-sentosa", "Sentosa", "Sentosa Island, Singapore", "SG", 1.2494, 103.8303),
            new Place("stub-sg-jurong-east", "Jurong East", "Jurong Gateway Road, Singapore", "SG", 1.3331, 103.7423),
            new Place("stub-sg-tampines-mall", "Tampines Mall", "Tampines Central, Singapore", "SG", 1.3526, 103.9447),
            new Place("stub-sg-woodlands", "Woodlands", "Woodlands Square, Singapore", "SG", 1.4360, 103.7865),
            new Place("stub-sg-changi-airport", "Changi Airport", "Airport Boulevard, Singapore", "SG", 1.3644, 103.9915),
            new Place("stub-my-city-square-jb", "City Square Johor Bahru", "Jalan Wong Ah Fook, Johor Bahru, Malaysia", "MY", 1.4613, 103.7631),
            new Place("stub-my-petronas-towers", "Petronas Twin Towers", "Kuala Lumpur City Centre, Kuala Lumpur, Malaysia", "MY", 3.1579, 101.7116),
            new Place("stub-my-kl-sentral", "KL Sentral", "Brickfields, Kuala Lumpur, Malaysia", "MY", 3.1341, 101.6863),
            new Place("stub-id-monas", "National Monument", "Gambir, Jakarta, Indonesia", "ID", -6.1754, 106.8272),
            new Place("stub-th-siam-paragon", "Siam Paragon", "Rama I Road, Bangkok, Thailand", "TH", 13.7462, 100.5347)
    ));

    private PlaceTable() {
    }
}
