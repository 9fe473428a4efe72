package org.bridetra.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import userinfo.UserInfoServer;

/**
 * Plays the AIR runtime's part, with Robolectric as the Android host: loads the initializer that
 * src/main/extension.xml names, creates the context with an activity, starts the user-info
 * stand-in, runs the calls of the file named by -Dcalls (a function name and its args a line,
 * {userInfoUrl} standing for the stand-in's address), launches each activity a call starts, and
 * prints each call's returned object and every status event. Not part of the normal test run:
 * mvn -B -q test -Dtest=AirHostExample -Dcalls=src/test/resources/example.calls
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	public static FREContext load(Activity activity) throws Exception {
		String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/extension.xml")).getElementsByTagName("initializer").item(0)
				.getTextContent().trim();
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		return context;
	}

	/** Calls a function as the runtime does, then launches the activity it started, if any, until it finishes. */
	public static FREObject call(Map<String, FREFunction> functions, FREContext context, String name, Object... args)
			throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
		}
		FREObject result = functions.get(name).call(context, objects);
		runStarted(context);
		return result;
	}

	/** Launches the activity that the context's activity last started, if any, until it finishes. */
	public static void runStarted(FREContext context) throws Exception {
		Intent started = shadowOf(context.getActivity()).getNextStartedActivity();
		if (started != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
			for (int wait = 0; wait < 500 && !activity.isFinishing(); wait++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	@Test
	public void run() throws Exception {
		FREContext context = load(Robolectric.buildActivity(Activity.class).setup().get());
		Map<String, FREFunction> functions = context.getFunctions();
		UserInfoServer server = UserInfoServer.start();
		int printed = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			String[] words = line.replace("{userInfoUrl}", server.url()).trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			Object[] args = new Object[words.length - 1];
			for (int i = 1; i < words.length; i++) {
				args[i - 1] = words[i].matches("-?\\d+") ? (Object) Integer.valueOf(words[i]) : words[i];
			}
			System.out.println(line + " -> " + call(functions, context, words[0], args));
			while (printed < context.statusEvents.size()) {
				System.out.println("    event " + context.statusEvents.get(printed++));
			}
		}
		context.dispose();
		System.out.println("dispose -> event " + context.statusEvents.get(printed));
		server.stop();
	}
}
