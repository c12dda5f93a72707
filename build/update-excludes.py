#!/usr/bin/env python3
"""Rewrites the compiler <excludes> in pom.xml: every file under src/main/java that does not compile
together with the rest is excluded (run build/full-compile.sh first for the class path)."""
import os, re, subprocess
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
cp = open("target/classpath.txt").read().strip()
out = os.environ.get("OUT", "target/full")
files = sorted(os.path.join(r, f) for r, _, fs in os.walk("src/main/java") for f in fs if f.endswith(".java"))
gen = [os.path.join(r, f) for d in (os.path.join(out, "generated-sources/r"), "stubs")
       for r, _, fs in os.walk(d) for f in fs if f.endswith(".java")]
inc = set(files)
while True:
    os.makedirs("target/exclude-check", exist_ok=True)
    p = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-source", "1.8", "-target", "1.8",
                        "-Xmaxerrs", "100000", "-Xbootclasspath/a:" + os.path.join(out, "aar-classes"), "-cp", cp,
                        "-d", "target/exclude-check"] + sorted(inc) + gen, capture_output=True, text=True)
    bad = set(re.findall(r"^(src/main/java/\S+?\.java):\d+: error", p.stdout + p.stderr, re.M))
    if not bad:
        break
    inc -= bad
out = "".join(f"            <exclude>{f[len('src/main/java/'):]}</exclude>\n" for f in files if f not in inc)
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- first-commit files that do not compile yet \(the list only shrinks\) -->\n)(.*?)(\s*</excludes>)",
             lambda m: m.group(1) + out.rstrip("\n") + m.group(3), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(files) - len(inc)} of {len(files)} files excluded")
