#!/bin/bash
# Build step (generate-sources): expands the staged source list, unpacks the AARs and runs Debian's aapt.
set -e
B=$(cd "$(dirname "$0")/.." && pwd)
T=$B/target
mkdir -p "$T/staged" "$T/classes" "$T/test-classes"

# 1. Staging: staged-sources.txt names files or folders under src/main/java (one a line, # comments).
rm -rf "$T/staged/kotlin"; mkdir -p "$T/staged/kotlin"
: > "$T/staged/java.args"
grep -v '^\s*\(#\|$\)' "$B/staged-sources.txt" | while read -r p; do
  find "$B/src/main/java/$p" -type f \( -name '*.java' -o -name '*.kt' \)
done | sort -u | while read -r f; do
  case "$f" in
    *.kt) rel=${f#$B/src/main/java/}; mkdir -p "$T/staged/kotlin/$(dirname "$rel")"; ln -s "$f" "$T/staged/kotlin/$rel" ;;
    *) echo "\"$f\"" >> "$T/staged/java.args" ;;
  esac
done

# Every generated R class is compiled: the libraries' own code reads its R at run time (listed once aapt has run).
list_r() { find "$T/generated-sources/aapt" -name R.java 2>/dev/null | sed 's/.*/"&"/' >> "$T/staged/java.args"; }

# 2. AARs: classes.jar (and libs/*.jar) into the class path, res/ and R.txt for aapt. Skipped when nothing is newer.
STAMP=$T/aapt/.stamp
if [ -f "$STAMP" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$B/src/main/assets" "$T/aar-files" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  list_r; exit 0
fi
unpack() { # $1 = aar-files dir, $2 = unpack dir, $3 = classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$2/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" || [ $? -eq 11 ]
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qq -o "$j" -x 'META-INF/*' -d "$3" || [ $? -eq 11 ]; fi
    done
  done
}
rm -rf "$T/aar"
unpack "$T/aar-files/main" "$T/aar/main" "$T/classes"
unpack "$T/aar-files/test" "$T/aar/test" "$T/test-classes"

# The three text fixes that aapt 1 needs in the libraries' res/.
find "$T/aar/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$T/aar/main" -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

# 3. aapt: the app's res first (it wins on conflicts), then each library's.
RES=(-S "$B/src/main/res")
PKGS=com.evberen.ott:com.evberen.ottsdk:in.juspay.merchants:com.facebook:com.intuit.sdp
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt" "$T/aapt"
/usr/bin/aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.ap_" --extra-packages "$PKGS"
touch "$STAMP"
list_r
