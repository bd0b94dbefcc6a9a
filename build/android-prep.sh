#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Args: basedir, build dir.
# Inputs: target/aar-main.txt, target/aar-all.txt (AAR paths, written by dependency:build-classpath).
#  1. unpacks every AAR once into target/aar/<name>/ and makes its res/ acceptable to Debian's aapt (sanitize-res.pl)
#  2. unzips main AARs' classes.jar (+ libs/*.jar) into target/classes, test-only AARs' into target/test-classes
#     (kotlinc and javac see target/classes on their class path; surefire puts both dirs on the test class path)
#  3. AAPT_MODE=aapt (default, Debian aapt v1) or aapt2: src/main/res + every AAR's res/ against the API 29
#     framework-res.apk -> target/resources.ap_ (resource apk), target/R.txt, the app's R.java
#  4. one small R.java per library package from that AAR's R.txt with the merged ids (what AGP does)
#  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# A dependency change needs `mvn clean` (classes of a dropped AAR would otherwise stay in target/classes).
set -euo pipefail
BASE=$1; T=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main=$(split "$T/aar-main.txt")
all=$(split "$T/aar-all.txt")
test_only=$(comm -13 <(echo "$main" | sort) <(echo "$all" | sort))

# framework attrs aapt can see (for sanitize-res.pl)
KNOWN="$T/aar/.framework-attrs.txt"
if [ ! -s "$KNOWN" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null | sed -n -E 's#^ *spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):.*#\1#p' | sort -u > "$KNOWN"
fi
sanitize_res() { perl "$BASE/build/sanitize-res.pl" "$KNOWN" "$1"; }
unpack() { # $1 = aar file -> prints dir
  local n; n=$(basename "$1" .aar); local d="$T/aar/$n"
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    [ -d "$d/res" ] && sanitize_res "$d/res"
    touch "$d/.done"
  fi
  echo "$d"
}
classes_into() { # $1 = aar dir, $2 = dest
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    # rc 11 = "nothing matched" for the -x patterns' sake; anything else is a real error
    unzip -qq -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
}

stamp="$T/aar/.classes-stamp"
sig=$(cat "$T/aar-main.txt" "$T/aar-all.txt" | md5sum | cut -c1-32)
fresh=0; [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ] && [ -d "$T/classes/androidx" ] && fresh=1

res_args=(); pkgs=()
for a in $main; do
  d=$(unpack "$a")
  [ $fresh = 1 ] || classes_into "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for a in $test_only; do
  d=$(unpack "$a")
  [ $fresh = 1 ] || classes_into "$d" "$T/test-classes"
done
echo "$sig" > "$stamp"

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# aapt2 only: "pkg:type/name = 0x7fTTEEEE" lines made from the committed app R.java, so the resources get its ids
STABLE_IDS="$T/res-ids.txt"
APP_R="$BASE/src/main/java/${APP_PKG//.//}/R.java"
if [ -f "$APP_R" ]; then
  awk -v pkg="$APP_PKG" '/static final class/ { t = $5 }
    t != "styleable" && /public static int [A-Za-z0-9_]+ = 0x/ { n = $4; v = $6; sub(/;/, "", v); print pkg ":" t "/" n " = " v }' "$APP_R" > "$STABLE_IDS"
fi
if [ "${AAPT_MODE:-aapt}" = aapt2 ]; then
  # aapt2: compile each library's res once (cached), the app's every time, then link; libraries are overlays, the app last
  mkdir -p "$T/aapt2"
  libzips=()
  for a in $main; do
    n=$(basename "$a" .aar); d="$T/aar/$n"
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    z="$T/aapt2/$n.zip"
    [ -f "$z" ] && [ "$z" -nt "$d/.done" ] || aapt2 compile --dir "$d/res" -o "$z"
    libzips+=("$z")
  done
  aapt2 compile --dir "$BASE/src/main/res" -o "$T/aapt2/app.zip"
  [ ${#libzips[@]} -gt 0 ] || { echo "android-prep: no library res?" >&2; exit 1; }
  link_args=("${libzips[0]}")
  for z in "${libzips[@]:1}"; do link_args+=(-R "$z"); done
  link_args+=(-R "$T/aapt2/app.zip")
  stable=(); [ -f "$STABLE_IDS" ] && stable=(--stable-ids "$STABLE_IDS")
  assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
  aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK_RES" "${assets[@]}" \
    --manifest "$MANIFEST" \
    --java "$T/generated-sources/r" --auto-add-overlay \
    --output-text-symbols "$T/R.txt" "${stable[@]}" "${link_args[@]}"
else
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -S "$BASE/src/main/res" "${res_args[@]}" \
    -I "$FRAMEWORK_RES" \
    -J "$T/generated-sources/r" \
    --output-text-symbols "$T" \
    -F "$T/resources.ap_"
fi

# Library R classes, as AGP does it: for each AAR with a non-empty R.txt, an R holding only the symbols that
# AAR declares, with the final ids/indices of the merged table ($T/R.txt). Much smaller than --extra-packages.
for a in $main; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -s "$d/R.txt" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  out="$T/generated-sources/r/${p//.//}/R.java"
  [ -f "$out" ] && continue   # two AARs with one package: first wins (R.txt sets are unions anyway)
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    NR == FNR { merged[$2 " " $3] = $0; next }
    { k = $2 " " $3; if (k in merged) { line[++n] = merged[k] } else { miss++ } }
    END {
      printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
      # one nested class per type, fields in input order
      for (i = 1; i <= n; i++) { split(line[i], f, " "); t = f[2]; if (!(t in seen)) { seen[t] = 1; types[++nt] = t } }
      for (j = 1; j <= nt; j++) {
        printf "  public static final class %s {\n    private %s() {}\n", types[j], types[j]
        for (i = 1; i <= n; i++) {
          split(line[i], f, " "); if (f[2] != types[j]) continue
          if (f[1] == "int[]") { v = line[i]; sub(/^[^{]*/, "", v); printf "    public static final int[] %s = %s;\n", f[3], v }
          else printf "    public static final int %s = %s;\n", f[3], f[4]
        }
        printf "  }\n"
      }
      printf "}\n"
      if (miss) printf "android-prep: %s: %d symbols of R.txt not in the merged table\n", pkg, miss > "/dev/stderr"
    }' "$T/R.txt" "$d/R.txt" > "$out"
done

# A committed app R.java (fixed ids, e.g. pinned with src/main/res-ids.txt in aapt2 mode) replaces the generated one.
if [ -f "$BASE/src/main/java/${APP_PKG//.//}/R.java" ]; then
  rm -f "$T/generated-sources/r/${APP_PKG//.//}/R.java"
  echo "android-prep: using the committed src/main/java/${APP_PKG//.//}/R.java as the app's R"
fi

# The sources that are compiled: src/main/java less the files build/excluded-sources.txt lists (one glob a line,
# relative to src/main/java), mirrored as links into target/src-main for kotlinc and javac.
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
( cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' ) | while read -r f; do
  skip=0
  while read -r g; do
    case "$g" in ''|'#'*) continue ;; esac
    # shellcheck disable=SC2254
    case "$f" in $g) skip=1; break ;; esac
  done < "$BASE/build/excluded-sources.txt"
  [ $skip = 1 ] && continue
  mkdir -p "$T/src-main/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$T/src-main/$f"
done

# Robolectric 4.18.1 reads exactly these three keys (org.robolectric.internal.DefaultManifestFactory)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep (${AAPT_MODE:-aapt}): $(echo "$main" | wc -l) main AARs, $(echo "$test_only" | sed '/^$/d' | wc -l) test AARs, ${#pkgs[@]} R packages"
