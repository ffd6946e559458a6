/*
 * One test for each of the applet's jobs, run through init as the applet joins its own classes.
 * A test stub and context do the host's part: the code base is src/main/web, images come from
 * the default toolkit, and showDocument only records what it is asked to open. Needs a display.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.MediaTracker;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import toolkit.web.WebGraph;
import toolkit.web.WebObject;
import toolkit.web.WebPicture;

class PathwaysTest {
	static final Color BACKGROUND = new Color(204, 204, 255);

	/**
	 * The applet under test; each test gets a fresh one, built and initialised by start().
	 */
	Pathways applet;
	URL codeBase;
	/**
	 * Each entry is one two-argument showDocument call, written as "url in target", in the order
	 * the calls arrived.
	 */
	List<String> shown = new ArrayList<String>();

	@BeforeEach
	void start() throws Exception {
		// The stub hands out this directory URL as both code base and document base, so a relative
		// link resolves against it; rightClickOpensThePictureLink expects codeBase + "req1.html".
		codeBase = new File("src/main/web/").toURI().toURL();
		// Only getImage and two-argument showDocument do anything here; every other context call
		// returns null, which is enough because none of them returns a primitive.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletContext.class }, (proxy, m, args) -> {
					if (m.getName().equals("getImage")) {
						return java.awt.Toolkit.getDefaultToolkit().getImage((URL) args[0]);
					}
					// The one-argument showDocument has no target and is not recorded.
					if (m.getName().equals("showDocument") && args.length == 2) {
						shown.add(args[0] + " in " + args[1]);
					}
					return null;
				});
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletStub.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "getCodeBase":
					case "getDocumentBase":
						return codeBase;
					case "getAppletContext":
						return context;
					// isActive returns a primitive boolean, so it needs a real value: a null from
					// the handler would fail when unboxed.
					case "isActive":
						return false;
					default:
						return null;
					}
				});
		applet = new Pathways();
		// The stub must be in place before init, because Applet forwards getCodeBase and
		// getAppletContext to it.
		applet.setStub(stub);
		applet.init();
		// The panel is never laid out in a window here, so it gets the same 800 by 420 size that
		// paint() draws into.
		applet.graphPanel.setSize(800, 420);
	}

	/**
	 * Paints straight into an off-screen RGB image so single pixels can be read back without
	 * showing anything on screen.
	 */
	BufferedImage paint() {
		BufferedImage img = new BufferedImage(800, 420, BufferedImage.TYPE_INT_RGB);
		applet.graphPanel.paint(img.getGraphics());
		return img;
	}

	/**
	 * dispatchEvent delivers the event at once, so the panel's mouse handling has finished before
	 * the next assertion runs; click count is 1 and it is not a popup trigger.
	 */
	void mouse(int id, int x, int y, int modifiers, int button) {
		applet.graphPanel.dispatchEvent(new MouseEvent(applet.graphPanel, id, 0, modifiers, x, y, 1, false, button));
	}

	void move(int x, int y) {
		mouse(MouseEvent.MOUSE_MOVED, x, y, 0, MouseEvent.NOBUTTON);
	}

	void rightClick(int x, int y) {
		mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
	}

	void leftClick(int x, int y) {
		mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
	}

	/**
	 * Counts the objects of graph0 that are selected right now, for checks where the test does not
	 * know which object the pointer is over.
	 */
	int selected() {
		int n = 0;
		for (int i = 0; i < applet.graph0.size(); i++) {
			n += applet.graph0.elementAt(i).isSelected() ? 1 : 0;
		}
		return n;
	}

	@Test
	void showsTheDiagram() {
		assertEquals(24, applet.graph0.size());
		assertSame(applet.graph0, applet.currentGraph);
		int pictures = 0;
		for (int i = 0; i < applet.graph0.size(); i++) {
			if (applet.graph0.elementAt(i) instanceof WebPicture) {
				// Each picture's image is expected to be loaded with width 1; the tracker check
				// below confirms loading finished, and passing false means statusID does not start
				// any loading itself.
				assertEquals(1, ((WebPicture) applet.graph0.elementAt(i)).image.getWidth(null));
				pictures++;
			}
		}
		assertEquals(6, pictures);
		assertEquals(MediaTracker.COMPLETE, applet.tracker.statusID(0, false));

		BufferedImage img = paint();
		assertEquals(BACKGROUND.getRGB(), img.getRGB(5, 5));
		assertEquals(Color.white.getRGB(), img.getRGB(300, 80), "the abh picture's image");
		assertEquals(Color.black.getRGB(), img.getRGB(219, 60), "its border");
		assertEquals(Color.red.getRGB(), img.getRGB(375, 24), "its link marker");
		assertEquals(Color.black.getRGB(), img.getRGB(200, 121), "an arrow");
		// Counts pixels that differ from the background in the text box's area; the exact count
		// depends on the font, so only a lower bound of 50 is checked.
		int text = 0;
		for (int x = 42; x < 259; x++) {
			for (int y = 330; y < 363; y++) {
				text += img.getRGB(x, y) != BACKGROUND.getRGB() ? 1 : 0;
			}
		}
		assertTrue(text > 50, "the text box's text");
	}

	@Test
	void hoverHighlightsAndShowsTheNote() {
		WebObject dr = applet.graph0.elementAt(2);
		move(500, 250);
		assertTrue(dr.isSelected());
		BufferedImage img = paint();
		assertEquals(Color.red.getRGB(), img.getRGB(455, 250), "red border");
		assertEquals(Color.white.getRGB(), img.getRGB(612, 311), "the note");

		move(495, 160);
		assertFalse(dr.isSelected());
		assertEquals(1, selected(), "the arrow under the pointer");
		// A note is painted only while visible, so once the pointer leaves, the panel background
		// shows again where the note was.
		assertEquals(BACKGROUND.getRGB(), paint().getRGB(612, 311), "the note is hidden");

		move(10, 10);
		assertEquals(0, selected());
	}

	@Test
	void rightClickOpensThePictureLink() {
		rightClick(500, 250);
		assertEquals(List.of(codeBase + "req1.html in MyWindow"), shown);
		rightClick(495, 160);
		rightClick(10, 10);
		assertEquals(1, shown.size(), "an arrow and empty space open nothing");
	}

	@Test
	void leftClickSwitchesGraphByID() {
		leftClick(500, 250);
		assertSame(applet.graph0, applet.currentGraph, "graph ID 0 keeps the graph");

		WebGraph other = new WebGraph(1);
		WebPicture link = new WebPicture(100, 100, 200, 200);
		link.setGraphID(1);
		other.addWebObject(link);
		applet.currentGraph = other;
		// The background is set from the other graph first, and the next line checks it really
		// differs from graph0's colour; otherwise the final assertion would pass without the click
		// doing anything.
		applet.graphPanel.setBackground(other.getColor());
		assertNotEquals(applet.graph0.getColor(), applet.graphPanel.getBackground());
		leftClick(150, 150);
		assertSame(applet.graph0, applet.currentGraph);
		assertEquals(applet.graph0.getColor(), applet.graphPanel.getBackground());
	}
}
