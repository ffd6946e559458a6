/*
 * A text element in a rectangle given by two corner points. It draws its text inside the box and,
 * when its border width is above 0, a border of that width. Red while selected.
 */
package toolkit.web;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class WebTextBox extends WebObject
{
    String text;
    int border;

    public WebTextBox(int x, int y, int x1, int y1)
    {
        box = new Rectangle(x, y, x1 - x, y1 - y);
        text = "";
        border = 0;
        selected = false;
        color = Color.black;
        hint = null;
        graphID = 0;
        url = "";
    }

    public void setText(String s)
    {
        text = s;
    }

    public void setBorder(int width)
    {
        border = width;
    }

    public void paintComponent(Graphics g)
    {
        g.setColor(selected ? Color.red : color);
        if (border > 0)
        {
            Graphics2D g2 = (Graphics2D) g;
            Stroke old = g2.getStroke();
            g2.setStroke(new BasicStroke(border));
            g2.drawRect(box.x, box.y, box.width, box.height);
            g2.setStroke(old);
        }
        // The text starts 4 pixels in from the left and is centred from top to bottom.
        FontMetrics fm = g.getFontMetrics();
        int base = box.y + (box.height - fm.getHeight()) / 2 + fm.getAscent();
        g.drawString(text, box.x + 4, base);
    }
}
