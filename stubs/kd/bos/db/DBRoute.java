// Stand-in for the platform's DBRoute: its JDBC URL comes from the system property db.url.<route>,
// else db.url, so several routes can point at one database.
package kd.bos.db;

public class DBRoute {
    private final String route;

    public DBRoute(String route) {
        this.route = route;
    }

    String url() {
        return System.getProperty("db.url." + route, System.getProperty("db.url"));
    }
}
