#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aars, puts their
# classes in target/classes, and compiles the app's resources with Debian's aapt into R.java and
# the resource file that Robolectric reads. It also makes the backend stand-in's certificate.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes"
RES_ARGS=()
PACKAGES=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar-unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # this aapt takes ids only as <item type="id" .../>
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I "$FRAMEWORK" --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# The backend stand-in's self-signed certificate, and a trust store that holds it for the app.
if [ ! -f "$T/stub-trust.p12" ]; then
    rm -f "$T/stub-key.p12" "$T/stub.cer"
    keytool -genkeypair -keystore "$T/stub-key.p12" -storetype PKCS12 -storepass changeit -alias stub \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
        -ext SAN=dns:backend.example,dns:rewards.example,dns:rewards-app.example,dns:earnapp.example,dns:localhost >/dev/null 2>&1
    keytool -exportcert -keystore "$T/stub-key.p12" -storepass changeit -alias stub -file "$T/stub.cer" >/dev/null 2>&1
    keytool -importcert -noprompt -keystore "$T/stub-trust.p12" -storetype PKCS12 -storepass changeit \
        -alias stub -file "$T/stub.cer" >/dev/null 2>&1
fi
