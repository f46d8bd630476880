/*
 * Launches MainActivity under Robolectric with a fake WebView package installed, then checks that
 * the bridge's local server answers a request for the WebView's root URL with the bundled
 * index.html.
 */
package rw.schooldream.offline;

import static org.mockito.Mockito.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchServesWebApp() throws Exception {
        var webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Registered before setupActivity so the shadow reports this WebView package while the
        // activity starts.
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        var request = mock(WebResourceRequest.class);
        // The trailing slash asks for the root path, which must resolve to index.html, compared
        // byte for byte against the asset file.
        when(request.getUrl()).thenReturn(Uri.parse(bridge.getWebView().getUrl() + "/"));
        Assert.assertArrayEquals(Files.readAllBytes(Path.of("src/main/assets/public/index.html")),
            bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
    }
}
