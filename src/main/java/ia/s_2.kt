/*
 * Fetches a request over HTTP or HTTPS for requests whose URI scheme is http or https. e turns
 * networkPolicy bits into an optional Cache-Control value and maps ws:/wss: URLs onto
 * http:/https:. It then runs the call synchronously on the client held in a, keeping the call in
 * the client's collection while it runs. It returns the body together with whether it came from
 * the network or from disk.
 */
package ia

import A6.m_2
import La.K_2
import La.M
import android.net.NetworkInfo
import la.s2
import m5.b_2

class s_2(
    private val a: b_2,
    private val b: F_2,
) : E_2() {

    /**
     * A null scheme is rejected. The comparison is case-sensitive, so "HTTP" is rejected too.
     */
    override fun b(request: C_2): Boolean {
        val scheme: String? = request.c.scheme
        return "http" == scheme || "https" == scheme
    }

    override fun e(request: C_2, networkPolicy: Int): m_2 {
        // A policy of 0 adds no header. When bit 4 is set, La.i_2.n is used and bits 1 and 2 are
        // ignored. Otherwise bits 1 and 2 become the first two flags, so policy 3 passes true,
        // true.
        val cacheControl =
            if (networkPolicy != 0) {
                if ((networkPolicy and 4) != 0) {
                    La.i_2.n
                } else {
                    La.i_2(
                        (networkPolicy and 1) != 0,
                        (networkPolicy and 2) != 0,
                        -1,
                        -1,
                        false,
                        false,
                        false,
                        -1,
                        -1,
                        false,
                        false,
                        false,
                        null,
                    )
                }
            } else {
                null
            }

        val rb = M()
        var builder = request.c.toString()

        // WebSocket schemes are mapped onto their HTTP counterparts
        if (builder.startsWith("ws:")) {
            builder = "http:" + builder.substring(3)
        } else if (builder.startsWith("wss:")) {
            builder = "https:" + builder.substring(4)
        }

        rb.a = s2.k(builder)

        if (cacheControl != null) {
            val cacheControlTxt = cacheControl.toString()
            // Empty text calls rb.d with only the header name, and non-empty text calls rb.b with
            // the value.
            if (cacheControlTxt.isEmpty()) {
                rb.d("Cache-Control")
            } else {
                rb.b("Cache-Control", cacheControlTxt)
            }
        }

        val httpRequest = rb.a()
        val client = a.c as K_2
        val call = Pa.i_2(client, httpRequest, false)
        // check throws IllegalStateException if the call was already marked executed.
        check(call.v.compareAndSet(false, true)) { "Already Executed" }
        call.f.h()
        call.w = Ua.l_2.a.g()
        // The call is registered as running while executing and always unregistered afterwards
        val response =
            try {
                synchronized(client.a) {
                    client.a.d.add(call)
                }
                call.e()
            } finally {
                // The finally block runs even when call.e() throws, so the call never stays in
                // client.a.d.
                client.a.a(client.a.d, call)
            }
        val body = response.v

        // The body is closed before r_2 is thrown, carrying response.d.
        if (!response.h()) {
            body.close()
            throw r_2(response.d)
        }

        // A null cache response means the response came from the network.
        val loadedFrom =
            if (response.x == null) {
                v_2.NETWORK
            } else {
                v_2.DISK
            }

        // A cached response without content is treated as an error.
        if (loadedFrom == v_2.DISK && body.b() == 0L) {
            body.close()
            throw q_2("Received response with 0 content-length header.")
        }
        // Only network responses with a positive length report that length through b.b.
        if (loadedFrom == v_2.NETWORK && body.b() > 0L) {
            val contentLength = body.b()
            val handler = b.b
            handler.sendMessage(handler.obtainMessage(4, contentLength))
        }

        return m_2(body.h(), loadedFrom)
    }

    /**
     * A null NetworkInfo counts as acceptable, just like a connected one.
     */
    override fun f(info: NetworkInfo?): Boolean {
        return info == null || info.isConnected
    }

    override fun d(): Int {
        return 2
    }
}
