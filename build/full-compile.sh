#!/usr/bin/env bash
# Compiles every file under src/main/java, excluded ones too, with javac's error cap raised.
# Writes all errors to target/full-compile.log and prints the count of errors per file.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
rm -rf target/full-compile && mkdir -p target/full-compile
find src/main/java target/generated-sources/r -name '*.java' > target/full-compile/sources.txt
javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -Xmaxerrs 100000 -Xlint:none \
  -Xbootclasspath/a:target/aar-classes -cp "$(cat target/classpath.txt)" \
  -d target/full-compile @target/full-compile/sources.txt > target/full-compile.log 2>&1 || true
grep -oE '^src/main/java/[^:]+\.java:[0-9]+: error' target/full-compile.log | cut -d: -f1 \
  | sort | uniq -c | sort -rn
echo "total: $(grep -c ': error' target/full-compile.log || true) errors in $(grep -oE '^src/main/java/[^:]+\.java:[0-9]+: error' target/full-compile.log | cut -d: -f1 | sort -u | wc -l) files (log: target/full-compile.log)"
