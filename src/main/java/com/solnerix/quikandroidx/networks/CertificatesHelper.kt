/*
 * Converts X.509 certificates between certificate objects and PEM text, and uses the PEM constants
 * here to give an OkHttp client its TLS trust settings. certificatePem wraps a certificate's DER
 * bytes in BEGIN and END markers, and encodeBase64Lines breaks the Base64 into lines.
 * decodeCertificatePem does the reverse and accepts exactly one certificate.
 * getHandshakeCertificates decodes each of the four embedded constants, adds the platform's own
 * trust anchors and builds a HandshakeCertificates. sslSocketFactoryWithHandshakeCertificates then
 * installs that object's socket factory and trust manager on an OkHttpClient.Builder. Nothing is
 * cached, so every call parses the constants again.
 */
package com.solnerix.quikandroidx.networks

import java.security.GeneralSecurityException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Функции для подготовки сертификатов
 */


fun X509Certificate.certificatePem(): String {
    // The header ends with a newline so the first Base64 line starts on a line of its own.
    val cert = "-----BEGIN CERTIFICATE-----\n"
    return buildString {
        append(cert)
        // encoded yields the DER bytes, and toByteString wraps them so okio can produce the
        // Base64.
        val erb = encoded.toByteString()
        // Writes into the same builder because buildString's receiver is a StringBuilder. Each
        // Base64 line already ends in '\n', so the footer lands on its own line. Example: a 3-byte
        // encoding becomes 4 Base64 characters, giving the header, one 4-character line and the
        // footer.
        encodeBase64Lines(erb)
        append("-----END CERTIFICATE-----\n")
    }
}

/**
 * Parses PEM text into a single certificate. Every decoding failure handled below reaches the
 * caller as IllegalArgumentException, with the original exception kept as its cause.
 */
fun String.decodeCertificatePem(): X509Certificate {
    return try {
        // Subtly different from parsing a DER-encoded X509Certificate. The PEM decoder handles a
        // concatenation of multiple certificates, such as you'd find in a `.pem` file from a root
        // certificate authority.
        val certificates = CertificateFactory.getInstance("X.509")
            .generateCertificates(Buffer().writeUtf8(this).inputStream())
        // single() throws NoSuchElementException when the text holds no certificate and
        // IllegalArgumentException when it holds two or more. A multi-certificate bundle is
        // therefore rejected rather than cut down to its first entry.
        certificates.single() as X509Certificate
    } catch (e: NoSuchElementException) {
        // Covers text that parsed to no certificates at all.
        throw IllegalArgumentException("failed to decode certificate", e)
    } catch (e: IllegalArgumentException) {
        // Covers text that held more than one certificate, as reported by single().
        throw IllegalArgumentException("failed to decode certificate", e)
    } catch (e: GeneralSecurityException) {
        // CertificateFactory reports malformed input as CertificateException, which is a
        // GeneralSecurityException subtype, so it is caught here.
        throw IllegalArgumentException("failed to decode certificate", e)
    }
}

/**
 * Appends data as standard Base64, split into lines of at most 64 characters, each followed by
 * '\n'.
 */
fun StringBuilder.encodeBase64Lines(data: ByteString) {
    val base64 = data.base64()
    // i takes the values 0, 64, 128 and so on. For 100 Base64 characters, i=0 copies 0..64 and
    // i=64 copies 64..100 once coerceAtMost caps the end. Empty data produces no lines, not even a
    // blank one.
    for (i in base64.indices step 64) {
        val endIndex = (i + 64).coerceAtMost(base64.length)
        // The three-argument append copies just the slice from i up to endIndex into the builder.
        append(base64, i, endIndex)
        append('\n')
    }
}

/**
 * PEM text with Base64 lines of 64 characters, matching the layout encodeBase64Lines writes. It is
 * decoded only inside getHandshakeCertificates, so a damaged character shows up as
 * IllegalArgumentException at that call, not at compile time.
 */
const val MC_ROOT: String =
    "-----BEGIN CERTIFICATE-----\n" +
            "MIIFwjCCA6qgAwIBAgICEAAwDQYJKoZIhvcNAQELBQAwcDELMAkGA1UEBhMCUlUx\n" +
            "PzA9BgNVBAoMNlRoZSBNaW5pc3RyeSBvZiBEaWdpdGFsIERldmVsb3BtZW50IGFu\n" +
            "ZCBDb21tdW5pY2F0aW9uczEgMB4GA1UEAwwXUnVzc2lhbiBUcnVzdGVkIFJvb3Qg\n" +
            "Q0EwHhcNMjIwMzAxMjEwNDE1WhcNMzIwMjI3MjEwNDE1WjBwMQswCQYDVQQGEwJS\n" +
            "VTE/MD0GA1UECgw2VGhlIE1pbmlzdHJ5IG9mIERpZ2l0YWwgRGV2ZWxvcG1lbnQg\n" +
            "YW5kIENvbW11bmljYXRpb25zMSAwHgYDVQQDDBdSdXNzaWFuIFRydXN0ZWQgUm9v\n" +
            "dCBDQTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAMfFOZ8pUAL3+r2n\n" +
            "qqE0Zp52selXsKGFYoG0GM5bwz1bSFtCt+AZQMhkWQheI3poZAToYJu69pHLKS6Q\n" +
            "XBiwBC1cvzYmUYKMYZC7jE5YhEU2bSL0mX7NaMxMDmH2/NwuOVRj8OImVa5s1F4U\n" +
            "zn4Kv3PFlDBjjSjXKVY9kmjUBsXQrIHeaqmUIsPIlNWUnimXS0I0abExqkbdrXbX\n" +
            "YwCOXhOO2pDUx3ckmJlCMUGacUTnylyQW2VsJIyIGA8V0xzdaeUXg0VZ6ZmNUr5Y\n" +
            "Ber/EAOLPb8NYpsAhJe2mXjMB/J9HNsoFMBFJ0lLOT/+dQvjbdRZoOT8eqJpWnVD\n" +
            "U+QL/qEZnz57N88OWM3rabJkRNdU/Z7x5SFIM9FrqtN8xewsiBWBI0K6XFuOBOTD\n" +
            "4V08o4TzJ8+Ccq5XlCUW2L48pZNCYuBDfBh7FxkB7qDgGDiaftEkZZfApRg2E+M9\n" +
            "G8wkNKTPLDc4wH0FDTijhgxR3Y4PiS1HL2Zhw7bD3CbslmEGgfnnZojNkJtcLeBH\n" +
            "BLa52/dSwNU4WWLubaYSiAmA9IUMX1/RpfpxOxd4Ykmhz97oFbUaDJFipIggx5sX\n" +
            "ePAlkTdWnv+RWBxlJwMQ25oEHmRguNYf4Zr/Rxr9cS93Y+mdXIZaBEE0KS2iLRqa\n" +
            "OiWBki9IMQU4phqPOBAaG7A+eP8PAgMBAAGjZjBkMB0GA1UdDgQWBBTh0YHlzlpf\n" +
            "BKrS6badZrHF+qwshzAfBgNVHSMEGDAWgBTh0YHlzlpfBKrS6badZrHF+qwshzAS\n" +
            "BgNVHRMBAf8ECDAGAQH/AgEEMA4GA1UdDwEB/wQEAwIBhjANBgkqhkiG9w0BAQsF\n" +
            "AAOCAgEAALIY1wkilt/urfEVM5vKzr6utOeDWCUczmWX/RX4ljpRdgF+5fAIS4vH\n" +
            "tmXkqpSCOVeWUrJV9QvZn6L227ZwuE15cWi8DCDal3Ue90WgAJJZMfTshN4OI8cq\n" +
            "W9E4EG9wglbEtMnObHlms8F3CHmrw3k6KmUkWGoa+/ENmcVl68u/cMRl1JbW2bM+\n" +
            "/3A+SAg2c6iPDlehczKx2oa95QW0SkPPWGuNA/CE8CpyANIhu9XFrj3RQ3EqeRcS\n" +
            "AQQod1RNuHpfETLU/A2gMmvn/w/sx7TB3W5BPs6rprOA37tutPq9u6FTZOcG1Oqj\n" +
            "C/B7yTqgI7rbyvox7DEXoX7rIiEqyNNUguTk/u3SZ4VXE2kmxdmSh3TQvybfbnXV\n" +
            "4JbCZVaqiZraqc7oZMnRoWrXRG3ztbnbes/9qhRGI7PqXqeKJBztxRTEVj8ONs1d\n" +
            "WN5szTwaPIvhkhO3CO5ErU2rVdUr89wKpNXbBODFKRtgxUT70YpmJ46VVaqdAhOZ\n" +
            "D9EUUn4YaeLaS8AjSF/h7UkjOibNc4qVDiPP+rkehFWM66PVnP1Msh93tc+taIfC\n" +
            "EYVMxjh8zNbFuoc7fzvvrFILLe7ifvEIUqSVIC/AzplM/Jxw7buXFeGP1qVCBEHq\n" +
            "391d/9RAfaZ12zkwFsl+IKwE/OZxW8AHa9i1p4GO0YSNuczzEm4=\n" +
            "-----END CERTIFICATE-----"

/**
 * Embedded PEM in the same form as MC_ROOT. It is added as its own trust anchor in
 * getHandshakeCertificates.
 */
const val MC_SUB_ROOT: String =
    "-----BEGIN CERTIFICATE-----\n" +
            "MIIHQjCCBSqgAwIBAgICEAIwDQYJKoZIhvcNAQELBQAwcDELMAkGA1UEBhMCUlUx\n" +
            "PzA9BgNVBAoMNlRoZSBNaW5pc3RyeSBvZiBEaWdpdGFsIERldmVsb3BtZW50IGFu\n" +
            "ZCBDb21tdW5pY2F0aW9uczEgMB4GA1UEAwwXUnVzc2lhbiBUcnVzdGVkIFJvb3Qg\n" +
            "Q0EwHhcNMjIwMzAyMTEyNTE5WhcNMjcwMzA2MTEyNTE5WjBvMQswCQYDVQQGEwJS\n" +
            "VTE/MD0GA1UECgw2VGhlIE1pbmlzdHJ5IG9mIERpZ2l0YWwgRGV2ZWxvcG1lbnQg\n" +
            "YW5kIENvbW11bmljYXRpb25zMR8wHQYDVQQDDBZSdXNzaWFuIFRydXN0ZWQgU3Vi\n" +
            "IENBMIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA9YPqBKOk19NFymrE\n" +
            "wehzrhBEgT2atLezpduB24mQ7CiOa/HVpFCDRZzdxqlh8drku408/tTmWzlNH/br\n" +
            "HuQhZ/miWKOf35lpKzjyBd6TPM23uAfJvEOQ2/dnKGGJbsUo1/udKSvxQwVHpVv3\n" +
            "S80OlluKfhWPDEXQpgyFqIzPoxIQTLZ0deirZwMVHarZ5u8HqHetRuAtmO2ZDGQn\n" +
            "vVOJYAjls+Hiueq7Lj7Oce7CQsTwVZeP+XQx28PAaEZ3y6sQEt6rL06ddpSdoTMp\n" +
            "BnCqTbxW+eWMyjkIn6t9GBtUV45yB1EkHNnj2Ex4GwCiN9T84QQjKSr+8f0psGrZ\n" +
            "vPbCbQAwNFJjisLixnjlGPLKa5vOmNwIh/LAyUW5DjpkCx004LPDuqPpFsKXNKpa\n" +
            "L2Dm6uc0x4Jo5m+gUTVORB6hOSzWnWDj2GWfomLzzyjG81DRGFBpco/O93zecsIN\n" +
            "3SL2Ysjpq1zdoS01CMYxie//9zWvYwzI25/OZigtnpCIrcd2j1Y6dMUFQAzAtHE+\n" +
            "qsXflSL8HIS+IJEFIQobLlYhHkoE3avgNx5jlu+OLYe0dF0Ykx1PGNjbwqvTX37R\n" +
            "Cn32NMjlotW2QcGEZhDKj+3urZizp5xdTPZitA+aEjZM/Ni71VOdiOP0igbw6asZ\n" +
            "2fxdozZ1TnSSYNYvNATwthNmZysCAwEAAaOCAeUwggHhMBIGA1UdEwEB/wQIMAYB\n" +
            "Af8CAQAwDgYDVR0PAQH/BAQDAgGGMB0GA1UdDgQWBBTR4XENCy2BTm6KSo9MI7NM\n" +
            "XqtpCzAfBgNVHSMEGDAWgBTh0YHlzlpfBKrS6badZrHF+qwshzCBxwYIKwYBBQUH\n" +
            "AQEEgbowgbcwOwYIKwYBBQUHMAKGL2h0dHA6Ly9yb3N0ZWxlY29tLnJ1L2NkcC9y\n" +
            "b290Y2Ffc3NsX3JzYTIwMjIuY3J0MDsGCCsGAQUFBzAChi9odHRwOi8vY29tcGFu\n" +
            "eS5ydC5ydS9jZHAvcm9vdGNhX3NzbF9yc2EyMDIyLmNydDA7BggrBgEFBQcwAoYv\n" +
            "aHR0cDovL3JlZXN0ci1wa2kucnUvY2RwL3Jvb3RjYV9zc2xfcnNhMjAyMi5jcnQw\n" +
            "gbAGA1UdHwSBqDCBpTA1oDOgMYYvaHR0cDovL3Jvc3RlbGVjb20ucnUvY2RwL3Jv\n" +
            "b3RjYV9zc2xfcnNhMjAyMi5jcmwwNaAzoDGGL2h0dHA6Ly9jb21wYW55LnJ0LnJ1\n" +
            "L2NkcC9yb290Y2Ffc3NsX3JzYTIwMjIuY3JsMDWgM6Axhi9odHRwOi8vcmVlc3Ry\n" +
            "LXBraS5ydS9jZHAvcm9vdGNhX3NzbF9yc2EyMDIyLmNybDANBgkqhkiG9w0BAQsF\n" +
            "AAOCAgEARBVzZls79AdiSCpar15dA5Hr/rrT4WbrOfzlpI+xrLeRPrUG6eUWIW4v\n" +
            "Sui1yx3iqGLCjPcKb+HOTwoRMbI6ytP/ndp3TlYua2advYBEhSvjs+4vDZNwXr/D\n" +
            "anbwIWdurZmViQRBDFebpkvnIvru/RpWud/5r624Wp8voZMRtj/cm6aI9LtvBfT9\n" +
            "cfzhOaexI/99c14dyiuk1+6QhdwKaCRTc1mdfNQmnfWNRbfWhWBlK3h4GGE9JK33\n" +
            "Gk8ZS8DMrkdAh0xby4xAQ/mSWAfWrBmfzlOqGyoB1U47WTOeqNbWkkoAP2ys94+s\n" +
            "Jg4NTkiDVtXRF6nr6fYi0bSOvOFg0IQrMXO2Y8gyg9ARdPJwKtvWX8VPADCYMiWH\n" +
            "h4n8bZokIrImVKLDQKHY4jCsND2HHdJfnrdL2YJw1qFskNO4cSNmZydw0Wkgjv9k\n" +
            "F+KxqrDKlB8MZu2Hclph6v/CZ0fQ9YuE8/lsHZ0Qc2HyiSMnvjgK5fDc3TD4fa8F\n" +
            "E8gMNurM+kV8PT8LNIM+4Zs+LKEV8nqRWBaxkIVJGekkVKO8xDBOG/aN62AZKHOe\n" +
            "GcyIdu7yNMMRihGVZCYr8rYiJoKiOzDqOkPkLOPdhtVlgnhowzHDxMHND/E2WA5p\n" +
            "ZHuNM/m0TXt2wTTPL7JH2YC0gPz/BvvSzjksgzU5rLbRyUKQkgU=\n" +
            "-----END CERTIFICATE-----"

/**
 * Embedded PEM in the same form as the constants above. It is parsed by decodeCertificatePem each
 * time getHandshakeCertificates runs.
 */
const val ORG: String =
    "-----BEGIN CERTIFICATE-----\n" +
            "MIIFdzCCA1+gAwIBAgIJAP4fCaIeBfj7MA0GCSqGSIb3DQEBCwUAMFIxCzAJBgNV\n" +
            "BAYTAlJVMQwwCgYDVQQIDANOU08xFDASBgNVBAcMC05vdm9zaWJpcnNrMQ0wCwYD\n" +
            "VQQKDARBUlFBMRAwDgYDVQQDDAdhcnFhLnJ1MB4XDTIyMDMyMzA3Mzg0MFoXDTMw\n" +
            "MDYwOTA3Mzg0MFowUjELMAkGA1UEBhMCUlUxDDAKBgNVBAgMA05TTzEUMBIGA1UE\n" +
            "BwwLTm92b3NpYmlyc2sxDTALBgNVBAoMBEFSUUExEDAOBgNVBAMMB2FycWEucnUw\n" +
            "ggIiMA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQDNkmb5Yp/eBbI2AMgSiQdB\n" +
            "tQL7BzmTVVT7JlhvpRe911PGiIXC5UmcehAT7l0ZiUzOOrmy4ze/Ka9Ad37LqDdA\n" +
            "hoAiUJd93fOJxv6WErKnxa/rZqxFKNuEI8a5JzSeXb/iu3uoG6tIwrvLDxi/dRj3\n" +
            "c4typSy6fc07J7E0vLfu9upbz/34CYsL9nchcjRytZzbB3J32sBx4o0APozSn3wq\n" +
            "Q+Cai0N3KWmHEWiEGTRM6W3bCFTWUa7RVgojEZViPXOXGLuPQkI6i2SV0PyjBZ2t\n" +
            "KidrsVq5f4PNuXGm8zmBi+JFnIU2bu37xOxCZmbVUQKPRIF53vTq1+xzEBB305jl\n" +
            "aQUPGJgUMiowGVti0bIjJVXWTB3QhAaRqN4hPvycQG89IiMps9bU50KSR66OV8NW\n" +
            "2Fhl+k+hzjyA+Q5U1kWiim+7kMfHmC44D5D7o/LlgW89LiyUxQX4ofkvr7fDZO6F\n" +
            "qtauHnHBxzp0naM0+sRR443WLlFc+RiduQu2AdAQys1QPwKIVtaU+OTHpaasNIbq\n" +
            "rMn9zXw7O75iAqdRQuIY8UUoooqIPQhyewBN4Idf7LzOFqjYB2ETJ+2gOj3oS2Ro\n" +
            "nxHJc9DQaiXkLqATadh07mMMl+sqvZpHcK6rxQGlwwpGR2GrNGusQerK9KX+P+aq\n" +
            "YwHScYlVunJcecagRNoCgQIDAQABo1AwTjAdBgNVHQ4EFgQUujD9BAS8TjSWjnmk\n" +
            "aWuTjJuhF4AwHwYDVR0jBBgwFoAUujD9BAS8TjSWjnmkaWuTjJuhF4AwDAYDVR0T\n" +
            "BAUwAwEB/zANBgkqhkiG9w0BAQsFAAOCAgEABKGWRw7ZOp/QfxB2Q0o3dlVfdrH2\n" +
            "YQ2xMTem1Y51PJJWYjxJ2GNfx+jD8Pt4KSwLNowsIgKuzWGV9SiN75qS8DVxa2sS\n" +
            "eeYBeU7loxh8WUcEmEa7jcWwDd5ksEKkNYRE4pZ8uQDbdpyi84h7rs8Lk9Zx263r\n" +
            "RycYIyKNZ/S4cVSddDX4EtayUm9ITqNbkLfjVuUETadWaYVMLRX7dOU9ihp1soXT\n" +
            "lUTXm/jiUCZdim1JhbMf08/P7qk/UKhclgcEGvJ4F2E3gzkS0gOopGSgVm0RGsLG\n" +
            "vKcEz/qVKOAIIHDrZLwhw0FPyAbcc4ZKnz+2PdzCRrm0ZhkgtB5qF2Qx/TEhF6MU\n" +
            "dkoHFgePipRi5WWOHFUQH9NmX2KmvOMM9Sq6Xoox608w0Cy+Hd5cA9jdWa1KAr42\n" +
            "rXamyVrU4AuEWPs6q8yXfQ7g5eozwbM+EHrxrnrjtpqXZdYfOw7pajW/51QqV74V\n" +
            "LF8Rp7m0q6mablRQRhVvruCw2aW5EAClZgNA/uj782bBWsNupEPaRUVyW3oidTB9\n" +
            "/R+JwQyOjKUW6mNQuJzSo2wZkJhDSUsb8Z3b3Yq18i6cq5opcG3+S25Qaf0o05wU\n" +
            "FNnPy6en+2561F3EHkMG7z8la5C+OZhL3ou5VamQtMywwXkYCZeMeu6B40/v6vIQ\n" +
            "DRMbvwjNW5Fmq5Y=\n" +
            "-----END CERTIFICATE-----"

/**
 * Embedded PEM and the last of the four constants trusted in getHandshakeCertificates. Like the
 * others, it must hold exactly one certificate or decoding throws.
 */
const val INTER: String =
    "-----BEGIN CERTIFICATE-----\n" +
            "MIIEmjCCAoKgAwIBAgIEAJiWgzANBgkqhkiG9w0BAQsFADBSMQswCQYDVQQGEwJS\n" +
            "VTEMMAoGA1UECAwDTlNPMRQwEgYDVQQHDAtOb3Zvc2liaXJzazENMAsGA1UECgwE\n" +
            "QVJRQTEQMA4GA1UEAwwHYXJxYS5ydTAeFw0yMjAzMjQwNDIwMDJaFw0yMzAxMTgw\n" +
            "NDIwMDJaMG0xCzAJBgNVBAYTAlJVMQwwCgYDVQQIDANOU08xDDAKBgNVBAcMA05T\n" +
            "SzENMAsGA1UECgwEQVJRQTELMAkGA1UECwwCb3UxEDAOBgNVBAMMB2FycWEucnUx\n" +
            "FDASBgkqhkiG9w0BCQEWBWRAZC5kMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIB\n" +
            "CgKCAQEA0WQYi/rKM1R3JCCETQt3Acrmb6XqQD/mOdPnr4HMlEpuNFwPcXUBv9Sl\n" +
            "R6a2XTVYYjhD5ZiCRXLXrfAqz/oAelNoA4VaXkIVFaVWc+1IKUIA2ALM3yMqzl++\n" +
            "XA82JTu6jfvvigFsgCBiaqQu6d36HwGa5bmPiX4H4KUbAJKLXk2kRPsoxgbwRyqe\n" +
            "QGRfST1XeoCjb1Emwl2vauq4mltrusBy1v9NexzF/iKiwlm0qo7I/sFWpnAg03LX\n" +
            "AR4O91In/mMUx9r15P98I0WqQfpyTKu0lGu6VOhlzMj8jnf+F/hR46jcARLf0ZbX\n" +
            "wXE7XuSWVRhj4/vC+hOmb8O2jgDCzwIDAQABo10wWzAMBgNVHRMEBTADAQH/MAsG\n" +
            "A1UdDwQEAwIBhjAdBgNVHQ4EFgQURaux6foeBqz63zF2zyPud9IWCj8wHwYDVR0j\n" +
            "BBgwFoAUujD9BAS8TjSWjnmkaWuTjJuhF4AwDQYJKoZIhvcNAQELBQADggIBAHlb\n" +
            "lPpQCu/iI7scX3sw/xDwQgtXx30fHHvUsuG1gFJpMwqZ+ah11TaNARjIgzB26Ptw\n" +
            "pqiYnk8chRFxmVIR6Z7VVJ9b41M1uFOX387v8CGtA6qi2d3cSc7u3IKb9lbHxZN7\n" +
            "PfFaMxCOdMbFqlfXcTVZ7kq51EhwuPXOUN/1IBx7xP0VuGsegZztivX8/kowhehi\n" +
            "kaliGNl/TR/KmmmPyQ0Q83omtpNH54zyD8B5exv2kMgHHxoa/ZL+Kxdoq1tXGbqn\n" +
            "y7nF/WEfiDHcCFDKzebvxvJfxdAg+mh5UJ82A6R7oEDFTGw4q6CDIhdB7DJ8KwFw\n" +
            "bCeZmeEalHU97iq/tHzPreYcNO88dJf9IX4+lcyhuH9Q4ZtwWu7zWpU+OlCdnvJY\n" +
            "TRGaXCx5qHDUQ++BuuBrPFTsoB6GffGxGTmpCeNC5yG1dSX09pdaTdzLts/IJUzo\n" +
            "hpiH+HIx6BZ0GVBfnq1MjhMQ9bfBo4MZOc3CxOGBV/3STRxXgYZdlk7yFyrNJ7fY\n" +
            "tdDcHSG29rGsTOZbb//0bs1radtijBVszDDg2Vd7ssO+SSdY3DndCi68zO/k3Bgr\n" +
            "RW55pcsdbjqUA8hBaxR9fUaakDSFnaC2Krk8hRRhKypD4qcY23ExpykOQMAF8z6V\n" +
            "KRmdnkHFcHc06+PkBNjO9CcMF0IDpk2U8o3bMU+E\n" +
            "-----END CERTIFICATE-----"


// Колекция QUIK.
fun getHandshakeCertificates(): HandshakeCertificates {
    // Each addTrustedCertificate makes that certificate a trust anchor in its own right. A server
    // chain passes if it ends at any of the four or at a platform anchor, and the order of the
    // calls does not change that. No held certificate is set, so the result carries only trust
    // settings and no client identity. Decoding happens inline, so a malformed constant makes this
    // whole call throw IllegalArgumentException.
    return HandshakeCertificates.Builder()
        .addTrustedCertificate(MC_ROOT.decodeCertificatePem())
        .addTrustedCertificate(MC_SUB_ROOT.decodeCertificatePem())
        .addTrustedCertificate(ORG.decodeCertificatePem())
        .addTrustedCertificate(INTER.decodeCertificatePem())
        .addPlatformTrustedCertificates() // Добавьте все собственные сертификаты платформы
        .build()
}

/**
 * apply returns the same builder, so this call can sit inside an ordinary builder chain.
 */
fun OkHttpClient.Builder.sslSocketFactoryWithHandshakeCertificates() = this.apply {
    // Builds a fresh HandshakeCertificates, which parses all four constants again, each time this
    // extension is called.
    val handshakeCertificates = getHandshakeCertificates()
    // OkHttp takes a trust manager together with the socket factory. Both are taken from the one
    // handshakeCertificates instance so the two stay consistent.
    sslSocketFactory(
        handshakeCertificates.sslSocketFactory(),
        handshakeCertificates.trustManager
    )
}
