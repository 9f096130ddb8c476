#!/usr/bin/env python3
"""Developer tool: writes build/excluded.txt, the one list of files that the build leaves out.

Compiles src/main/java and stubs/ with javac against the build's class path and aapt's R,
drops every file with an error, and repeats until the rest compiles. Kotlin files stay in
only when named in build/kotlin-in.txt (kotlinc is not run here; `mvn compile` checks them).
Run `mvn -q generate-sources` first. Files named in build/keep-out.txt stay out in any case.
"""
import os, re, subprocess, sys, tempfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(TOP)
ERR = re.compile(r"^(.+?\.java):\d+: error:", re.M)


def lines(path):
    return [l.strip() for l in open(path)] if os.path.exists(path) else []


def main():
    cp_file = "target/cp.txt"
    subprocess.run(["mvn", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file], check=True)
    cp = [p for p in open(cp_file).read().strip().split(os.pathsep) if not p.endswith(".aar")]
    # the AARs' jars, not target/classes, which may hold the app's classes of an earlier build
    cp += [os.path.join(d, f) for d, _, fs in os.walk("target/aar") for f in fs if f.endswith(".jar")]
    kt_in = set(lines("build/kotlin-in.txt"))
    keep_out = set(lines("build/keep-out.txt"))
    files = []
    for root in ("src/main/java", "stubs"):
        for d, _, fs in os.walk(root):
            files += [os.path.join(d, f) for f in fs if f.endswith((".java", ".kt"))]
    out = {f for f in files if f.endswith(".kt") and f not in kt_in} | (keep_out & set(files))
    gen = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/r") for f in fs if f.endswith(".java")]
    while True:
        java = [f for f in files if f.endswith(".java") and f not in out]
        with tempfile.TemporaryDirectory() as tmp:
            open(tmp + "/files", "w").write("\n".join(java + gen))
            r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                                "-implicit:none", "-d", tmp + "/out", "-cp", os.pathsep.join(cp), "@" + tmp + "/files"],
                               capture_output=True, text=True)
        bad = {os.path.relpath(p, TOP) for p in ERR.findall(r.stdout + r.stderr)} - out
        print(f"{len(java)} Java files in, {len(bad)} with errors", file=sys.stderr)
        if not bad:
            break
        out |= bad
    rel = lambda f: f.split("/", 3)[3] if f.startswith("src/main/java/") else f.split("/", 1)[1]
    with open("build/excluded.txt", "w") as o:
        o.write("".join(rel(f) + "\n" for f in sorted(out)))
    print(f"{len(files) - len(out)} of {len(files)} files in the build", file=sys.stderr)


if __name__ == "__main__":
    main()
