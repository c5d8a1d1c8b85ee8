package cn.rallato.employee.chat.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the chat settings shipped with the app in chat.properties (a Java resource at the root of
 * the package, so it is read without a Context).
 */
public class GetPorperty {

    private static final String FILE = "chat.properties";
    private static Properties properties;

    /**
     * @return the value of key, or "" when the file or the key is missing
     */
    public static synchronized String getProperty(String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = GetPorperty.class.getClassLoader().getResourceAsStream(FILE)) {
                if (in != null) {
                    loaded.load(in);
                }
            } catch (IOException ignored) {
            }
            properties = loaded;
        }
        return properties.getProperty(key, "");
    }
}
