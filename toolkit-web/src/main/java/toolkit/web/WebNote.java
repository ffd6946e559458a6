/*
 * The hover note of an element: text in a box of its background colour, drawn at a fixed point
 * while visible. Each comma in the text starts a new line; a note with empty text shows nothing.
 */
package toolkit.web;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class WebNote
{
    String text;
    Color background;
    int x, y;
    boolean visible;

    public WebNote(String text, Color background, int x, int y)
    {
        this.text = text;
        this.background = background;
        this.x = x;
        this.y = y;
        visible = false;
    }

    public void setVisible(boolean b)
    {
        visible = b;
    }

    public void paintComponent(Graphics g)
    {
        if (!visible || text.isEmpty())
        {
            return;
        }
        String[] lines = text.split(",");
        FontMetrics fm = g.getFontMetrics();
        int w = 0;
        for (String line : lines)
        {
            w = Math.max(w, fm.stringWidth(line));
        }
        int lineHeight = fm.getHeight();
        int boxWidth = w + 8;
        int boxHeight = lines.length * lineHeight + 6;
        g.setColor(background);
        g.fillRect(x, y, boxWidth, boxHeight);
        g.setColor(Color.black);
        g.drawRect(x, y, boxWidth, boxHeight);
        for (int i = 0; i < lines.length; i++)
        {
            g.drawString(lines[i], x + 4, y + 3 + i * lineHeight + fm.getAscent());
        }
    }
}
