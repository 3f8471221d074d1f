package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A corporate licence as the licence server grants it: the key, the company, the expiry (Unix
 * seconds), the tier and the server's signature over them and the device it was granted to.
 * Only the server holds the signing key; the app checks the signature with the public one.
 */
public final class License extends LicenseCheckResult {
    private static final String SERVER_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjLHZSyZlGg1+QdPZprUhJsqeuYHVnrdTVu36QA6WzIJEL50tWSIYnG7PScE529aQDULWlI/MGuRi/iR0+e8oxPCJx84bOv2QVUFG0wEKeOYgDWp1b/k75HtmjRi8NF0g1wmMFpqqp5aV+1slTRFjiZUyjv5+Mr9uNoSf8s8I/IUrgP/MY7Vn6vf8hy9/FtKbEnNg53hSnWCJG9o9tSLucoBi6LB1alCUk2XNjEkHO5VPgydtf/8J+c4jbO70BqRYcRrYblfhkMjd/2QXEsaACozuPOQyU63JwAdxzMSympksD8hxBy8E4HZMfQqRgLAQpVvEzyiWqhfML6wI4gCQgQIDAQAB";

    public final String secret;
    public final String name;
    public final long expiry;
    public final int tier;
    public final int level;
    public final int type;
    public final String signature;
    public String device;

    public License(String key, String company, long expires, int test, String signature) {
        super(test);
        this.secret = key;
        this.name = company;
        this.expiry = expires;
        this.tier = test;
        this.level = test;
        this.type = test;
        this.signature = signature;
    }

    /** True when the server signed this licence for the device; the device is then kept with it. */
    public boolean verify(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        String signed = secret + "|" + name + "|" + expiry + "|" + tier + "|" + deviceId.toUpperCase(Locale.ROOT);
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(SERVER_KEY, Base64.DEFAULT)));
            Signature check = Signature.getInstance("SHA256withRSA");
            check.initVerify(key);
            check.update(signed.getBytes(StandardCharsets.UTF_8));
            if (!check.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return false;
            }
        } catch (Exception e) {
            UrlBuilder.logException(e, "License");
            return false;
        }
        device = deviceId;
        return true;
    }

    /** Valid on this device: granted to it, signed by the server and not expired. */
    @Override
    public boolean isValidFor(String deviceHash) {
        return device != null && device.equalsIgnoreCase(deviceHash)
                && expiry * 1000L > System.currentTimeMillis() && verify(device);
    }

    public boolean coversDevice(String deviceHash) {
        return isValidFor(deviceHash);
    }

    public boolean matches(String deviceHash) {
        return isValidFor(deviceHash);
    }

    /** Tells the licence server that this licence is deleted (license.php?a=del, ShipTaskLambda kind 4): its answer, or null. */
    public Object query(Accumulator server) {
        return new ShipTaskLambda(server, this, null, 4).invokeSuspend(Unit.INSTANCE);
    }

    /** The licence as it is stored (encrypted) under the "CL" preference. */
    public String getData() throws JSONException {
        return new JSONObject().put("KEY", secret).put("COMPANY", name).put("EXP", expiry)
                .put("TST", tier).put("SIGN", signature).put("ID", device).toString();
    }
}
