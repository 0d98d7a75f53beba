package com.sy277.app.network.encrypt;

/**
 * The project's RSA public key (2048-bit, X.509 SubjectPublicKeyInfo, Base64). BaseApp wraps the
 * per-launch AES key with it; only the backend holds the matching private key.
 */
public class RSAEncrypt {
    public static final String pub = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuAd8iEtrc62DfbETyH2F+M2VVs8y6JWPhsrhm6Xw8AQ3nGrHUfYYnVNI85TX56bQTQbqUA0R68LAfnGHzUIRp6yTvcBePXGDF1NQDrL0pnh1EH2kjZ+EqOZXbPtmP93v0TwvXVrJ8KPdK9iY4E7Eb/sfD16ck2j2bIGGqcK9SUIhHZdyN3y9/uwDnC78sxkpNLlRzpUTC/RoLy/XFWi73J9mENLGITqFjyomOlGOxRjDT44RRFEmW1q21ZdIfQCH6v/kQcfViaPJEK9xia7qbelHnT44UYjMOk30YnlG7bGpq0OGOD7WMr8emQcFuLFrDcX+uXdhTZnH/A9rg7ozfwIDAQAB";
}
