#!/bin/sh
# Installs the Debian packages the build needs (aapt, android-framework-res, unzip) if missing, then runs Maven.
# Usage: ./build.sh [maven args]   (default: test)
set -eu
if ! command -v aapt >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
cd "$(dirname "$0")"
[ "$#" -gt 0 ] || set -- test
exec mvn -B "$@"
