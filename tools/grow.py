#!/usr/bin/env python3
"""Grows the build: takes the held-out.txt entries that do not compile yet whose path matches REGEX (default: all) back in, compiles, and
holds out again each file that still fails, with its first compiler error as the reason; repeats until the build
is green.   usage: python3 tools/grow.py [REGEX]   (needs one online `mvn -B compile` first, for the dependencies)"""
import os, re, subprocess, sys

os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
pat = re.compile(sys.argv[1] if len(sys.argv) > 1 else "")
lines = open("held-out.txt").read().splitlines()
keep = [l for l in lines if l.startswith("#") or not l.strip() or not pat.search(l.split()[0])
        or "does not compile yet" not in l]  # entries held out for another reason stay
tried = len(lines) - len(keep)
open("held-out.txt", "w").write("\n".join(keep) + "\n")
err = re.compile(r"^\[ERROR\] \S*/target/app-src/(\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\)) (.*)$", re.M)
for it in range(30):
    r = subprocess.run(["mvn", "-o", "-B", "compile"], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open("target/grow.log", "w").write(log)
    errs = {}
    for m in err.finditer(log):
        errs.setdefault(m.group(1), m.group(2).strip())
    if r.returncode == 0:
        break
    if not errs:
        sys.exit("build fails outside src/main/java: see target/grow.log")
    with open("held-out.txt", "a") as f:
        f.writelines(f"{p}  does not compile yet: {m[:160]}\n" for p, m in sorted(errs.items()))
now = sum(1 for l in open("held-out.txt") if l.strip() and not l.startswith("#"))
print(f"grow: tried {tried}, held out now {now} (was {len(lines) - 1})")
