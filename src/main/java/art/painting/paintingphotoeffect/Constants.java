/*
 * Holds the Base64-encoded server address that ImageProcessUtil decodes before each upload.
 */
package art.painting.paintingphotoeffect;

public class Constants {

	public static String SERVER_URL = "aHR0cDovL3Bob3RvZnVuaWEuY29tL2VmZmVjdHMvcGFzdGVsP3NlcnZlcj0z";
	
}
