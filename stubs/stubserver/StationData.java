// Stand-in for the app's backend server, used for runs and tests: the stations, poles and adverts
// it serves, loaded from /stubserver/stations.json on the classpath, with time-of-day prices.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

class StationData {
    List<String> ads;
    List<Station> stations;

    static class Station {
        String id, name, address, hours, parking;
        double lat, lng, peak, flat, valley, serviceFee;
        List<Pole> poles;

        /** Energy price (yuan/kWh, without service fee) in the given period: 1 valley, 2 flat, 3 peak. */
        double price(int period) {
            return period == 1 ? valley : period == 2 ? flat : peak;
        }

        int count(String type, boolean idleOnly) {
            int n = 0;
            for (Pole p : poles) if (p.type.equals(type) && (!idleOnly || p.state == 2)) n++;
            return n;
        }
    }

    /** state: 0 offline, 1 fault, 2 idle, 3 charging; type AC or DC; power in kW. */
    static class Pole {
        String code, type;
        int power, state;
        transient Station station;
    }

    static StationData load() {
        try (Reader in = new InputStreamReader(StationData.class.getResourceAsStream("/stubserver/stations.json"), StandardCharsets.UTF_8)) {
            StationData d = new Gson().fromJson(in, StationData.class);
            for (Station s : d.stations) for (Pole p : s.poles) p.station = s;
            return d;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/stations.json", e);
        }
    }

    Pole pole(String code) {
        for (Station s : stations) for (Pole p : s.poles) if (p.code.equals(code)) return p;
        return null;
    }

    Station station(String id) {
        for (Station s : stations) if (s.id.equals(id)) return s;
        return null;
    }

    /** The app's periods: 1 valley 00-08, 2 flat 12-17 and 21-24, 3 peak 08-12 and 17-21. */
    static int period(long epochMs) {
        int h = LocalTime.ofInstant(Instant.ofEpochMilli(epochMs), ZoneId.systemDefault()).getHour();
        return h < 8 ? 1 : (h >= 12 && h < 17) || h >= 21 ? 2 : 3;
    }

    /** Great-circle distance in km, or MAX_VALUE when the caller sent no position. */
    static double distanceKm(Station s, Double lat, Double lng) {
        if (lat == null || lng == null || (lat == 0 && lng == 0)) return Double.MAX_VALUE;
        double dLat = Math.toRadians(s.lat - lat), dLng = Math.toRadians(s.lng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
