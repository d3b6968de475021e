/*
 * Sends an image to the remote effect service and returns the address of the processed image.
 * uploadFile posts the file as a multipart form with fixed text fields, then reads the whole HTML
 * response into one string. It returns the src of the img with id result-image, resolved to an
 * absolute address. Any exception along the way, including a page without that element, makes it
 * return null.
 */
package art.painting.paintingphotoeffect;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ImageProcessUtil {

	
	public static String uploadFile(String sourceFilePath) {
		
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpParams params = httpclient.getParams();
			// The client follows HTTP redirects from the endpoint instead of returning the
			// redirect page.
			params.setParameter("http.protocol.handle-redirects", true);
			
			
			File file = new File(sourceFilePath);
			

			MultipartEntity reqEntity = new MultipartEntity();
			reqEntity.addPart("image", new FileBody(file));
			reqEntity.addPart("color", new StringBody("color"));
			reqEntity.addPart("paper", new StringBody("texture"));
			
			// The endpoint is decoded from the constant on every call.
			byte[] data = Base64.decode(Constants.SERVER_URL, Base64.DEFAULT);
			String url = new String(data, "UTF-8");

			HttpPost httppost = new HttpPost(url);
			
			
			
			/* Populated the MultipartEntity to send our file */
			
			httppost.setEntity(reqEntity);
			HttpResponse response = httpclient.execute(httppost);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = null;
			String result = "";

			while ((line = in.readLine()) != null) {
				// Lines are joined without their line breaks, which makes no difference to the
				// HTML parse.
				result += line;

			}
			in.close();
			httpclient.getConnectionManager().shutdown();

			Document document = Jsoup.parse(result);
			// Selector for the processed image in the response page
			Elements downloadLinks = document.select("img#result-image");

			// first() is null when nothing matches, and the resulting exception is caught below,
			// so the method returns null. The page is parsed without a base URI, so only an
			// absolute src yields a non-empty value.
			return downloadLinks.first().absUrl("src");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
