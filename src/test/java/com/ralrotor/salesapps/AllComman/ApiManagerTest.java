package com.ralrotor.salesapps.AllComman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrotor.salesapps.AppDriver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private HttpServer server;
    private String okUrl, failUrl;
    // written on the server's thread, read on the main one
    private volatile String lastBody;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app's server setting, as every test sets it: AllUrls reads it once, when it loads, for
        // the rest of the run (this class may run first).
        AppDriver.startServer();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            lastBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean ok = ex.getRequestURI().getPath().equals("/ok");
            byte[] body = (ok ? "{\"SessionId\":\"S1\"}" : "server error").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ok ? 200 : 500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        okUrl = AllUrls.ValidateEmpLogin;
        failUrl = AllUrls.CreatePassword;
        AllUrls.ValidateEmpLogin = "http://127.0.0.1:" + server.getAddress().getPort() + "/ok";
        AllUrls.CreatePassword = "http://127.0.0.1:" + server.getAddress().getPort() + "/fail";
    }

    @After
    public void tearDown() {
        server.stop(0);
        AllUrls.ValidateEmpLogin = okUrl;
        AllUrls.CreatePassword = failUrl;
    }

    private void await(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (calls.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void repliesComeBackOnTheMainThreadWithIdStatusAndBody() throws Exception {
        ApiManager apiManager = new ApiManager(RuntimeEnvironment.getApplication());
        apiManager.setListener(new ApiManager.onApiListener() {
            private void add(String kind, int requestId, int statusCode, String response) {
                boolean main = Looper.myLooper() == Looper.getMainLooper();
                calls.add(kind + " " + requestId + " " + statusCode + " " + response + (main ? "" : " OFF-MAIN"));
            }

            @Override
            public void onApiSuccess(int requestId, int statusCode, String response) {
                add("success", requestId, statusCode, response);
            }

            @Override
            public void onApiFailure(int requestId, int statusCode, String response) {
                add("failure", requestId, statusCode, response);
            }

            @Override
            public void onApiFinish(int requestId, int statusCode, String response) {
                add("finish", requestId, statusCode, response);
            }
        });

        apiManager.ValidateEmpLogin(2, "E1", "secret", "D1");
        await(2);
        assertEquals("success 2 200 {\"SessionId\":\"S1\"}", calls.get(0));
        assertEquals("finish 2 200 {\"SessionId\":\"S1\"}", calls.get(1));
        assertTrue(lastBody, lastBody.contains("\"EmpCode\":\"E1\"") && lastBody.contains("\"Password\":\"secret\""));

        apiManager.CreatePassword(3, "E1", "new");
        await(4);
        assertEquals("failure 3 500 server error", calls.get(2));
        assertEquals("finish 3 500 server error", calls.get(3));
    }
}
