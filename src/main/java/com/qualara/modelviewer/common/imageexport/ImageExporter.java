package com.qualara.modelviewer.common.imageexport;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * <p>Title: ImageExporter</p>
 * <p>Description: writes images to a stream in the format a MIME type names</p>
 */
public class ImageExporter {

  /**
   * Writes the image to the stream in the format of the MIME type. The stream is flushed and left
   * open.
   * @param pMimeType the MIME type of the format, e.g. "image/png"
   * @param pImage the image to write
   * @param pOutputStream the stream to write to
   * @throws ModelViewerException if no writer serves the MIME type or the image cannot be written
   */
  public static void export(String pMimeType, RenderedImage pImage, OutputStream pOutputStream) {
    // The iterator is empty when no registered writer serves the MIME type. Only the first writer
    // found is used.
    Iterator<ImageWriter> writers = ImageIO.getImageWritersByMIMEType(pMimeType);
    if (!writers.hasNext()) {
      throw new ModelViewerException("No image writer for " + pMimeType, null);
    }
    ImageWriter writer = writers.next();
    try {
      ImageOutputStream out = ImageIO.createImageOutputStream(pOutputStream);
      try {
        writer.setOutput(out);
        writer.write(pImage);
      } finally {
        // These run in finally so the writer and the wrapping stream are released even when write
        // fails. Closing an ImageOutputStream made over an OutputStream leaves that OutputStream
        // open.
        writer.dispose();
        out.close();
      }
      // Flushing comes after the close, so the bytes the image stream passed on reach the caller's
      // destination.
      pOutputStream.flush();
    } catch (IOException e) {
      throw new ModelViewerException("Cannot write the image as " + pMimeType, e);
    }
  }
}
