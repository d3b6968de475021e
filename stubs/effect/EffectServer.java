/*
 * Stand-in for the effect server that the app sends its pictures to; the real one can't be had here.
 * It runs in-process on a free loopback port. A multipart POST at any path has its "image" part painted
 * with a pastel look (each pixel softened with its neighbours and lightened toward white); the answer is a
 * page whose <img id="result-image"> holds the absolute URL at which GET serves the painted JPEG.
 * A request with no readable image gets a page without that image.
 */
package effect;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.commons.fileupload.MultipartStream;

public class EffectServer {

	private final HttpServer server;
	private final Map<String, byte[]> results = new ConcurrentHashMap<>();
	private final AtomicInteger painted = new AtomicInteger();

	public EffectServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** The address to point the app at. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/effects";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] body;
		if ("GET".equals(exchange.getRequestMethod())) {
			body = results.get(exchange.getRequestURI().getPath());
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
		} else {
			String page = "<html><body>";
			BufferedImage image = readImage(exchange);
			if (image != null) {
				String path = "/results/" + painted.incrementAndGet() + ".jpg";
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				ImageIO.write(pastel(image), "jpg", jpeg);
				results.put(path, jpeg.toByteArray());
				page += "<img id=\"result-image\" src=\"http://"
						+ exchange.getRequestHeaders().getFirst("Host") + path + "\">";
			} else {
				page += "<p>No picture could be read.</p>";
			}
			body = (page + "</body></html>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The "image" part of a multipart request, or null. */
	private static BufferedImage readImage(HttpExchange exchange) throws IOException {
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String boundary = type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1");
		MultipartStream parts = new MultipartStream(exchange.getRequestBody(),
				boundary.getBytes(StandardCharsets.ISO_8859_1), 4096, null);
		for (boolean more = parts.skipPreamble(); more; more = parts.readBoundary()) {
			String headers = parts.readHeaders();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			parts.readBodyData(data);
			if (headers.contains("name=\"image\""))
				return ImageIO.read(new ByteArrayInputStream(data.toByteArray()));
		}
		return null;
	}

	private static BufferedImage pastel(BufferedImage image) {
		int width = image.getWidth();
		int height = image.getHeight();
		BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int[] sum = new int[3];
				int count = 0;
				for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++) {
					for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
						int rgb = image.getRGB(nx, ny);
						sum[0] += rgb >> 16 & 0xff;
						sum[1] += rgb >> 8 & 0xff;
						sum[2] += rgb & 0xff;
						count++;
					}
				}
				int rgb = 0;
				for (int channel : sum) {
					int soft = channel / count;
					rgb = rgb << 8 | soft + (255 - soft) * 2 / 5;
				}
				result.setRGB(x, y, rgb);
			}
		}
		return result;
	}
}
