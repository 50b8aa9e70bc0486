// Stand-in for the ad service's request (built as new ha.a().a()): it carries nothing.
package unnamed;

public class ha {
    public static class a {
        public ha a() {
            return new ha();
        }
    }
}
