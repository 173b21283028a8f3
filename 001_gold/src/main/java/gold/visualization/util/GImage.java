package gold.visualization.util;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image produced by a painter (for example the drawing of a graph), which can be cropped and saved in a file.
 */
public class GImage {

	/**
	 * The image.
	 */
	protected final BufferedImage image;

	/**
	 * Constructs an instance of this class holding the specified image.
	 * 
	 * @param pImage the image (not null).
	 */
	public GImage(BufferedImage pImage) {
		if (pImage == null) {
			throw new IllegalArgumentException("The image cannot be null.");
		}
		image = pImage;
	}

	/**
	 * Gets the image held by this instance.
	 * 
	 * @return the image.
	 */
	public BufferedImage getImage() {
		return image;
	}

	/**
	 * Gets the width of the image.
	 * 
	 * @return the width of the image, in pixels.
	 */
	public int getWidth() {
		return image.getWidth();
	}

	/**
	 * Gets the height of the image.
	 * 
	 * @return the height of the image, in pixels.
	 */
	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * Returns a copy of this image without the specified margins. Margins larger than the image leave at least one
	 * pixel in each direction.
	 * 
	 * @param pInsets the margins to be removed from each side (not null, non negative).
	 * @return the cropped image.
	 */
	public GImage crop(Insets pInsets) {
		final int left = Math.max(0, Math.min(pInsets.left, image.getWidth() - 1));
		final int top = Math.max(0, Math.min(pInsets.top, image.getHeight() - 1));
		final int width = Math.max(1, image.getWidth() - left - Math.max(0, pInsets.right));
		final int height = Math.max(1, image.getHeight() - top - Math.max(0, pInsets.bottom));
		final BufferedImage result = new BufferedImage(width, height, image.getType() == BufferedImage.TYPE_CUSTOM
				? BufferedImage.TYPE_INT_ARGB : image.getType());
		final Graphics2D graphics = result.createGraphics();
		try {
			graphics.drawImage(image, -left, -top, null);
		} finally {
			graphics.dispose();
		}
		return new GImage(result);
	}

	/**
	 * Saves this image in the specified file, in the specified format.
	 * 
	 * @param pFile the file.
	 * @param pFormat the informal name of the format, for example <code>"png"</code>.
	 * @throws IOException if the image cannot be written or no writer exists for the format.
	 */
	public void save(File pFile, String pFormat) throws IOException {
		if (!ImageIO.write(image, pFormat, pFile)) {
			throw new IOException(new StringBuilder("No image writer for the format '").append(pFormat).append(
					"'.").toString());
		}
	}
}
