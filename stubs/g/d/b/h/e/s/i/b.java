/*
 * Stand-in, under its shortened name, for an internal request state of the crash reporting
 * service, which no registry serves: the request (g) and response (h) states that HttpUtils reads.
 */
package g.d.b.h.e.s.i;

public class b {
    public int g;
    public int h;
}
