#!/bin/bash
# Compiles the app's res together with every unpacked AAR's res using Debian's aapt (aapt1),
# generates R.java for the app package and for every library package that has resources,
# and writes target/resources.ap_ (compiled manifest + resources.arsc + res/) for Robolectric.
# usage: aapt-package.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1
TARGET=$2
AARS=$TARGET/aars
# AAPT2-era syntax that aapt1 rejects, rewritten in the unpacked copies:
#  <id name="x"/>                         -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="f" name="android:x"/>   -> <attr name="android:x"/>     ("Attribute "android:x" has already been defined")
sanitize() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
    s#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"#<attr name="$1"#g;
    s#<attr\s+name="(android:[^"]+)"\s+format="[^"]*"#<attr name="$1"#g;'
  #  forward references "@id/x" (no +) before x is defined: aapt1 says "No resource found" -> declare every @id/ used
  ids=$( (grep -rhoE '@id/[A-Za-z0-9_.]+' "$1/res" || true) | sed 's#@id/##' | sort -u)
  if [ -n "$ids" ]; then
    mkdir -p "$1/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
      echo '</resources>'; } > "$1/res/values/zz_aapt1_ids.xml"
  fi
}
# unzip each copied AAR into its own folder (maven-dependency-plugin cannot unpack type aar)
unpack() { # <dir of .aar files> <dest root>
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
      sanitize "$d"; touch "$d"
    fi
  done
}
unpack "$TARGET/aar-files" "$AARS"
unpack "$TARGET/test-aar-files" "$TARGET/test-aars"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

resargs=(-S "$BASE/src/main/res")
pkgs=()
if [ -d "$AARS" ]; then
  for d in $(find "$AARS" -mindepth 1 -maxdepth 1 -type d | sort); do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
    # a library needs an R class if its R.txt lists anything (its classes.jar carries no R)
    if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
  done
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$TARGET/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${resargs[@]}" \
  -I "$FRAMEWORK" \
  -J "$TARGET/generated-sources/r" \
  -F "$TARGET/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
