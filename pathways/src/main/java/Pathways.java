/*
 * Builds one clickable diagram of pictures, arrows and text boxes, shows it in a panel, and reacts
 * to the mouse. init puts every object into graph0 at fixed coordinates and registers each image
 * with a MediaTracker under ID 0. It then blocks until those images load. GraphPanel paints
 * whichever graph currentGraph names, and MyAdapter reads and changes the applet's fields
 * directly. Moving the mouse highlights an object and shows its note, a right-click opens the
 * object's linked page relative to the code base, and other clicks may switch currentGraph by
 * graph ID.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.security.AccessControlException;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import toolkit.web.WebArrow;
import toolkit.web.WebGraph;
import toolkit.web.WebObject;
import toolkit.web.WebPicture;
import toolkit.web.WebTextBox;

public class Pathways extends JApplet {
	/**
	 * Holds the graphs by index; mousePressed maps a graph ID n to element n-1, so graph0 at index
	 * 0 is reached by ID 1.
	 */
	Vector diagram;
	GraphPanel graphPanel;
	/**
	 * Hover state shared with MyAdapter.mouseMoved: prevFig is the object currently highlighted,
	 * or null when the pointer is over no object.
	 */
	WebObject fig, prevFig;
	/**
	 * Painted by GraphPanel and searched by both mouse handlers without a null check, so it must
	 * be set before any mouse event arrives.
	 */
	WebGraph currentGraph;

	Toolkit toolkit;
	MediaTracker tracker;
	WebGraph graph0;

	public void init() {

		diagram = new Vector();
		graphPanel = new GraphPanel(this);
		toolkit = Toolkit.getDefaultToolkit();
		// Every image is registered under ID 0, so the single waitForID(0) at the end of init
		// covers all of them.
		tracker = new MediaTracker(this);

		WebObject thing;
		// The objects below are all given graph ID 0, so a left click on them never switches
		// graphs, because mousePressed only switches for IDs above 0.
		graph0 = new WebGraph(0);
		graph0.setColor(new Color(204, 204, 255));
		diagram.addElement(graph0);
		currentGraph = graph0;

		thing = new WebPicture(219, 22, 369, 144);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("req3.html");
		((WebPicture) thing).setWebNote("", Color.white, 373, 148);
		// A denied image load is caught, so the picture is still added to graph0, just without an
		// image.
		try {
			Image img0 = getImage(getCodeBase(), "images/abh.gif");
			tracker.addImage(img0, 0);
			((WebPicture) thing).setPicture(img0, this);
		} catch (AccessControlException e) {
			// Only this handler prints a stack trace; the others below print the image path
			// instead.
			e.printStackTrace();
		}
		graph0.addWebObject(thing);

		thing = new WebPicture(45, 209, 245, 326);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("req5.html");
		((WebPicture) thing).setWebNote("", Color.white, 249, 330);
		try {
			Image img1 = getImage(getCodeBase(), "images/dabh.gif");
			tracker.addImage(img1, 0);
			((WebPicture) thing).setPicture(img1, this);
		} catch (AccessControlException e) {
			System.out.println("Security violation: ");
			System.out.println("images/dabh.gif");
			System.out.println("cannot be accessed");
		}
		graph0.addWebObject(thing);

		thing = new WebPicture(455, 210, 605, 304);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("req1.html");
		((WebPicture) thing).setWebNote("Click to see additional,requirements for system,cost.", Color.white, 610,
				309);
		try {
			Image img2 = getImage(getCodeBase(), "images/dr.gif");
			tracker.addImage(img2, 0);
			((WebPicture) thing).setPicture(img2, this);
		} catch (AccessControlException e) {
			System.out.println("Security violation: ");
			System.out.println("images/dr.gif");
			System.out.println("cannot be accessed");
		}
		graph0.addWebObject(thing);

		thing = new WebPicture(455, 22, 605, 98);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("ss.html");
		((WebPicture) thing).setWebNote("Spreadsheet calculator,for system cost.", Color.white, 609, 102);
		try {
			Image img3 = getImage(getCodeBase(), "images/ea.gif");
			tracker.addImage(img3, 0);
			((WebPicture) thing).setPicture(img3, this);
		} catch (AccessControlException e) {
			System.out.println("Security violation: ");
			System.out.println("images/ea.gif");
			System.out.println("cannot be accessed");
		}
		graph0.addWebObject(thing);

		thing = new WebPicture(45, 20, 145, 160);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("req2.html");
		((WebPicture) thing).setWebNote("System Specifications,for GPM", Color.white, 155, 143);
		try {
			Image img4 = getImage(getCodeBase(), "images/ss.gif");
			tracker.addImage(img4, 0);
			((WebPicture) thing).setPicture(img4, this);
		} catch (AccessControlException e) {
			System.out.println("Security violation: ");
			System.out.println("images/ss.gif");
			System.out.println("cannot be accessed");
		}
		graph0.addWebObject(thing);

		thing = new WebPicture(300, 247, 400, 325);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("req4.html");
		((WebPicture) thing).setWebNote("", Color.white, 404, 329);
		try {
			Image img5 = getImage(getCodeBase(), "images/subss.gif");
			tracker.addImage(img5, 0);
			((WebPicture) thing).setPicture(img5, this);
		} catch (AccessControlException e) {
			System.out.println("Security violation: ");
			System.out.println("images/subss.gif");
			System.out.println("cannot be accessed");
		}
		graph0.addWebObject(thing);

		// Arrows carry an empty link and graph ID 0, so neither click branch acts on them, but
		// mouseMoved can still select them.
		thing = new WebArrow(154, 121, 321, 121);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(375, 85, 451, 85);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(495, 131, 495, 202);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(547, 129, 547, 202);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebTextBox(42, 330, 259, 363);
		thing.setGraphID(0);
		thing.setText("Detailed Abstraction of Block Hierarchy");
		thing.setHTMLLink("");
		((WebTextBox) thing).setBorder(0);
		graph0.addWebObject(thing);

		thing = new WebArrow(376, 48, 448, 48);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(451, 258, 404, 258);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(448, 285, 405, 285);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(296, 265, 248, 265);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(297, 290, 248, 290);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebTextBox(41, 158, 161, 191);
		thing.setGraphID(0);
		thing.setText("System Specification");
		thing.setHTMLLink("");
		((WebTextBox) thing).setBorder(0);
		graph0.addWebObject(thing);

		thing = new WebTextBox(220, 141, 358, 174);
		thing.setGraphID(0);
		thing.setText("Abstract Block Hierarchy");
		thing.setHTMLLink("");
		((WebTextBox) thing).setBorder(0);
		graph0.addWebObject(thing);

		thing = new WebTextBox(457, 95, 603, 128);
		thing.setGraphID(0);
		thing.setText("Engeeniring Analysis");
		thing.setHTMLLink("");
		((WebTextBox) thing).setBorder(0);
		graph0.addWebObject(thing);

		thing = new WebArrow(242, 166, 201, 201);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebArrow(272, 170, 233, 202);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		thing = new WebTextBox(292, 322, 440, 355);
		thing.setGraphID(0);
		thing.setText("Subsystem Specification");
		thing.setHTMLLink("");
		((WebTextBox) thing).setBorder(0);
		graph0.addWebObject(thing);

		thing = new WebTextBox(460, 301, 590, 334);
		thing.setGraphID(0);
		thing.setText("Derived Requirements");
		thing.setHTMLLink("");
		((WebTextBox) thing).setBorder(0);
		graph0.addWebObject(thing);

		thing = new WebArrow(153, 58, 215, 58);
		thing.setGraphID(0);
		thing.setText("");
		thing.setHTMLLink("");
		graph0.addWebObject(thing);

		// One adapter instance serves both press and motion events, because both handlers share
		// the applet's hover fields.
		MyAdapter listener = new MyAdapter(this);
		graphPanel.addMouseListener(listener);
		graphPanel.addMouseMotionListener(listener);

		fig = null;
		prevFig = null;

		getContentPane().add(graphPanel, BorderLayout.CENTER);
		try {
			// Blocks init until every ID 0 image has finished loading or failed; an interruption
			// is ignored, so init can return with images still loading.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Draws the applet's current graph on a background that mousePressed recolours when it
	 * switches graphs.
	 */
	static class GraphPanel extends JPanel {
		private final Pathways applet;

		public GraphPanel(Pathways applet) {
			this.applet = applet;
			setBackground(new Color(204, 204, 255));
		}

		@Override
		public void paintComponent(Graphics g) {
			// Clears the panel in its background colour before the graph draws over it; without
			// this, the previous frame would show through.
			super.paintComponent(g);
			if (applet.currentGraph != null) {
				applet.currentGraph.paintComponent(g);
			}
		}
	}

	/**
	 * Turns pointer movement and clicks into highlight, navigation and graph-switch actions,
	 * working only through the fields of the applet passed in.
	 */
	public static class MyAdapter extends MouseInputAdapter {
		private final Pathways applet;

		@Override
		public void mousePressed(MouseEvent e) {
			Point p = e.getPoint();
			WebObject fig = null;
			int graphID = 0;
			String url = "";
			if (SwingUtilities.isRightMouseButton(e)) {
				// The loop runs from the last index down to the first without breaking, so when
				// several objects contain p the lowest index wins. For example, if objects 2 and 7
				// both contain p, the link of object 2 is used.
				for (int i = applet.currentGraph.size() - 1; i >= 0; i--) {
					fig = applet.currentGraph.elementAt(i);
					if (fig.contains(p)) {
						url = fig.getHTMLLink();
					}
				}
				// url keeps its initial empty literal when no object contains the point, and then
				// nothing is opened.
				if (url != "") {
					try {
						// The URL is the code base string concatenated with the link, e.g. the
						// code base followed by "req3.html". Any failure, such as a malformed URL,
						// is caught and printed.
						applet.getAppletContext().showDocument(new URL(applet.getCodeBase() + url), "MyWindow");
					} catch (Exception ex) {
						System.out.println(ex);
					}
				}
			} else {
				for (int i = applet.currentGraph.size() - 1; i >= 0; i--) {
					fig = applet.currentGraph.elementAt(i);
					if (fig.contains(p)) {
						graphID = fig.getGraphID();
					}
				}
				// A graph ID n selects diagram element n-1, so ID 1 would select graph0. Since
				// every object here has ID 0, a left click changes nothing.
				if (graphID > 0) {
					applet.currentGraph = (WebGraph) applet.diagram.elementAt(graphID - 1);
					// Matches the panel background to the new graph's colour, which
					// super.paintComponent uses to clear the panel before painting.
					applet.graphPanel.setBackground(applet.currentGraph.getColor());
					applet.repaint();
				}
			}
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			Point p = e.getPoint();
			boolean repaintMe = false;
			boolean contains = false;
			for (int i = applet.currentGraph.size() - 1; i >= 0; i--) {
				// applet.fig is overwritten on every pass, so after the loop it refers to element
				// 0 whenever the graph is non-empty, not to the hovered object.
				applet.fig = applet.currentGraph.elementAt(i);
				if (applet.fig.contains(p)) {
					contains = true;
					// Only an object that was not already selected causes a repaint and drops the
					// old highlight; an object that stays under the pointer is just kept as
					// prevFig.
					if (!applet.fig.isSelected()) {
						applet.fig.setSelected(true);
						applet.fig.setWebNoteVisible(true);
						repaintMe = true;
						if (applet.prevFig != null) {
							applet.prevFig.setSelected(false);
							applet.prevFig.setWebNoteVisible(false);
						}
					}
					applet.prevFig = applet.fig;
				}
			}

			if (repaintMe) {
				applet.repaint();
			}

			// When the pointer is over no object, the highlight is cleared and repainted once. The
			// fields are then nulled, so further moves over empty space skip the repaint.
			if (!contains) {
				if (applet.prevFig != null) {
					applet.prevFig.setSelected(false);
					applet.prevFig.setWebNoteVisible(false);
					applet.repaint();
				}
				applet.fig = null;
				applet.prevFig = null;
			}
		}

		public MyAdapter(Pathways applet) {
			super();
			// Keeps the applet whose graphs and hover fields both handlers read and write.
			this.applet = applet;
		}
	}
}
