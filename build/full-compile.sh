#!/usr/bin/env bash
# Compiles every file under src/main/java and stubs/, excluded ones too, with javac's error cap raised.
# Writes all errors to $OUT/full-compile.log and prints the count of errors per file.
# OUT (default target/full) lets several runs go on side by side.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${OUT:-target/full}
if [ ! -f target/classpath.txt ] || [ ! -d target/aar ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -q -B initialize dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
fi
mkdir -p "$OUT"
AARS=target/aar bash build/android.sh "$OUT" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; echo "aapt failed"; exit 1; }
rm -rf "$OUT/classes" && mkdir -p "$OUT/classes"
find src/main/java stubs "$OUT/generated-sources/r" -name '*.java' > "$OUT/sources.txt"
javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -Xmaxerrs 100000 -Xlint:none \
  -Xbootclasspath/a:"$OUT/aar-classes" -cp "$(cat target/classpath.txt)" \
  -d "$OUT/classes" @"$OUT/sources.txt" > "$OUT/full-compile.log" 2>&1 || true
files() { { grep -oE '^(src/main/java|stubs)/[^:]+\.java:[0-9]+: error' "$OUT/full-compile.log" || true; } | cut -d: -f1; }
files | sort | uniq -c | sort -rn
echo "total: $(grep -c ': error' "$OUT/full-compile.log" || true) errors in $(files | sort -u | wc -l) files (log: $OUT/full-compile.log)"
