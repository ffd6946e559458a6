/*
 * Tests of the toolkit's rules that the diagram rests on: where an arrow answers the mouse, how a
 * note breaks its text into lines, and notes painted over the objects.
 */
package toolkit.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class WebToolkitTest
{
    /**
     * Nothing else in these tests paints yellow, so counting this colour finds only a note's fill.
     */
    static final int NOTE = Color.yellow.getRGB();

    /**
     * A new TYPE_INT_RGB image starts out black, so it is filled white to give a known background.
     */
    static BufferedImage white()
    {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 200);
        return img;
    }

    // Rows of column 2 in the note's colour, that is the height of the box inside its border.
    static int noteHeight(String text)
    {
        BufferedImage img = white();
        WebNote note = new WebNote(text, Color.yellow, 0, 0);
        note.setVisible(true);
        note.paintComponent(img.getGraphics());
        int h = 0;
        // Column 2 lies inside the border at x 0 and left of the text, which starts at x 4, so
        // only fill is counted: fillRect covers rows 0 to boxHeight-1 and the border takes row 0,
        // leaving lines*lineHeight+5 rows.
        for (int y = 0; y < 200; y++)
        {
            if (img.getRGB(2, y) == NOTE)
            {
                h++;
            }
        }
        return h;
    }

    @Test
    void arrowAnswersOnlyNearItsLine()
    {
        WebArrow slanted = new WebArrow(0, 0, 100, 100);
        // (50,52) is about 1.4 pixels from the line y = x; (90,10) is about 56.6 pixels away,
        // though inside the bounding box.
        assertTrue(slanted.contains(new Point(50, 52)));
        assertFalse(slanted.contains(new Point(90, 10)), "inside the bounding box, far from the line");
        WebArrow flat = new WebArrow(154, 121, 321, 121);
        // The line is at y 121: 2 pixels off counts, 7 does not, and (330,121) is 9 pixels past
        // the end point 321.
        assertTrue(flat.contains(new Point(200, 123)));
        assertFalse(flat.contains(new Point(200, 128)));
        assertFalse(flat.contains(new Point(330, 121)), "beyond the head");
        WebArrow upright = new WebArrow(495, 131, 495, 202);
        assertTrue(upright.contains(new Point(497, 160)));
        assertFalse(upright.contains(new Point(502, 160)));
    }

    @Test
    void noteStartsANewLineAtEachComma()
    {
        int lineHeight = white().getGraphics().getFontMetrics().getHeight();
        int one = noteHeight("Spreadsheet calculator");
        assertTrue(one > 0);
        // Each extra line adds exactly one lineHeight, because the box height is
        // lines*lineHeight+6.
        assertEquals(one + lineHeight, noteHeight("Spreadsheet calculator,for system cost."));
    }

    @Test
    void emptyNoteShowsNothing()
    {
        // Without the empty-text check, "".split(",") would give one empty line and a box would
        // still be drawn.
        assertEquals(0, noteHeight(""));
    }

    @Test
    void graphPaintsVisibleNoteOverLaterObjectsAndLeavesOutHiddenOne()
    {
        WebPicture owner = new WebPicture(10, 10, 40, 40);
        owner.setWebNote("A note", Color.yellow, 50, 50);
        WebGraph graph = new WebGraph(0);
        graph.addWebObject(owner);
        // The arrow along y 55 crosses the note's box and is added after the note's owner, so the
        // objects pass paints it later than the owner.
        graph.addWebObject(new WebArrow(0, 55, 190, 55));

        BufferedImage shown = white();
        owner.setWebNoteVisible(true);
        graph.paintComponent(shown.getGraphics());
        // (52,55) is on the arrow, but the note pass runs after every object, so the yellow fill
        // covers it.
        assertEquals(NOTE, shown.getRGB(52, 55), "the note covers the arrow added after its owner");

        BufferedImage hidden = white();
        owner.setWebNoteVisible(false);
        graph.paintComponent(hidden.getGraphics());
        assertEquals(Color.black.getRGB(), hidden.getRGB(52, 55));
        // With the note hidden, the arrow shows at (52,55) and nothing is drawn just below it.
        assertEquals(Color.white.getRGB(), hidden.getRGB(52, 60));
    }
}
