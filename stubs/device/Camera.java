package device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Plain stand-in for the phone's camera, a device that CameraX cannot open in this JVM. What the lens sees is an
 * image file named by the system property {@code reader.camera}; a shot writes it where the capture asks, as the
 * device's JPEG would be. With the property unset there is no camera.
 */
public final class Camera {
    private Camera() {
    }

    public static boolean available() {
        String frame = System.getProperty("reader.camera");
        return frame != null && new File(frame).isFile();
    }

    public static void takePicture(File out) throws IOException {
        if (!available()) throw new IOException("no camera");
        Files.copy(new File(System.getProperty("reader.camera")).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
